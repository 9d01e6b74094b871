/*
 * A gravity-free projectile that removes itself after 100 ticks and spawns two particle types each
 * tick while the level's f_46443_ flag is set. While that flag is clear, hitting an entity deals
 * 7.0 damage, calls m_20254_(5) on the target and runs explode, and hitting a block runs explode
 * alone. explode makes a 1.5-strength explosion at the shot, plays a sound and calls m_146870_ on
 * the shot.
 */
package com.example.touhoumod.entity;

import com.example.touhoumod.init.ModEntities;
import com.example.touhoumod.init.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public class NuclearShotEntity extends ThrowableItemProjectile {

    // 1秒(20tick) * 5 = 100tick = 5秒で自爆
    private int lifeTicks = 0; 

    /**
     * Both constructors call m_20242_(true), so a shot built from its type alone matches one fired
     * by a shooter.
     */
    public NuclearShotEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true); // 重力なし
    }

    public NuclearShotEntity(Level level, LivingEntity shooter) {
        super(ModEntities.NUCLEAR_SHOT.get(), shooter, level);
        this.m_20242_(true); // 重力なし
    }

    @Override
    protected Item m_7881_() {
        return ModItems.NUCLEAR_SHOT_ITEM.get();
    }

    /**
     * lifeTicks rises after the base tick, so the 101st call is the first to pass the check (101 >
     * 100); that call runs m_146870_ and returns before the particle step.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        lifeTicks++;
        // 5秒間生き残ったら自爆 (100tick)
        if (lifeTicks > 100) { 
            this.m_146870_();
            return;
        }

        // パーティクルエフェクト（クライアント側のみ）
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0,0,0);
            this.m_9236_().m_7106_(ParticleTypes.f_123756_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0,0,0);
        }
    }

    /**
     * The owner from m_19749_ goes into the damage source with no check, and the damage and
     * m_20254_ call both happen before explode runs m_146870_.
     */
    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if (!this.m_9236_().f_46443_) {
            Entity target = pResult.m_82443_();
            Entity owner = this.m_19749_();
            
            // 7ダメージ、さらに着火
            target.m_6469_(this.m_269291_().m_269390_(this, owner), 7.0F);
            target.m_20254_(5); // 5秒間燃える
            
            explode();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);
        if (!this.m_9236_().f_46443_) {
            explode();
        }
    }

    /**
     * The sound plays at volume 0.8 and pitch 1.2; m_146870_ comes last, after the explosion and
     * the sound have used the shot's position.
     */
    private void explode() {
        // 小さい爆発（ブロック破壊なし）
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.5F, Level.ExplosionInteraction.NONE);
        
        // 効果音を再生
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11913_, SoundSource.PLAYERS, 0.8F, 1.2F);
                        
        this.m_146870_(); // 消滅
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
