/*
 * A projectile that deals 8.0 damage from the m_269425_ source to any LivingEntity it hits and
 * calls m_146870_ on any hit, in both cases only while the level's m_5776_ is false. Under that
 * same condition it removes itself after 80 ticks, and it spawns one particle per tick while
 * m_5776_ is true.
 */
package com.example.touhoumod.entity;

import com.example.touhoumod.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SmallBlueBulletEntity extends ThrowableProjectile {

    private int lifeTicks = 0;

    public SmallBlueBulletEntity(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public SmallBlueBulletEntity(Level level, LivingEntity shooter) {
        super(ModEntities.SMALL_BLUE_BULLET.get(), shooter, level);
    }

    @Override
    protected void m_8097_() {
        // 特に同期する必要のあるデータはない
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // lifeTicks counts on both sides, but only while m_5776_ is false does the 81st tick call
        // m_146870_; there is no return, so the particle check still runs on that tick.
        lifeTicks++;
        // 4秒間生き残ったら消滅
        if (lifeTicks > 80 && !this.m_9236_().m_5776_()) { 
            this.m_146870_();
        }

        // 飛行中のパーティクル
        if (this.m_9236_().m_5776_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0,0,0);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        // Non-living targets take no damage, though m_6532_ still calls m_146870_ for them.
        if (!this.m_9236_().m_5776_() && pResult.m_82443_() instanceof LivingEntity target) {
            
            // 8ダメージ
            target.m_6469_(this.m_269291_().m_269425_(), 8.0F); 
            this.m_146870_(); // 着弾したら消える
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        if (!this.m_9236_().m_5776_()) {
            this.m_146870_(); // 何かに当たったら消える
        }
    }
}
