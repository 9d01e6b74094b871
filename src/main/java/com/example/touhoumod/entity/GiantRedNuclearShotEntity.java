/*
 * Drives a large itemless projectile that lasts about 100 ticks. Clients surround it with
 * particles each tick, while the server pulls nearby living entities toward it and hurts them
 * every tenth tick, and a direct hit on a living entity deals 40 damage. lifeTicks counts on both
 * sides, but only the server removes the shot.
 */
package com.example.touhoumod.entity;

import com.example.touhoumod.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class GiantRedNuclearShotEntity extends ThrowableProjectile {

    private int lifeTicks = 0;

    public GiantRedNuclearShotEntity(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public GiantRedNuclearShotEntity(Level level, LivingEntity shooter) {
        super(ModEntities.GIANT_RED_NUCLEAR_SHOT.get(), shooter, level);
    }

    /**
     * The shot has no synced data of its own, so nothing is registered.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        lifeTicks++;

        Level level = this.m_9236_();

        if (lifeTicks > 100 && !level.m_5776_()) {
            this.m_146870_();
        }

        // 核弹粒子：在弹体周围随机散布两种粒子。
        if (level.m_5776_()) {
            // Five points per tick, each with offsets drawn from [-1.25, 1.25) on every axis; both
            // particle types appear at the same point, the first drifting upward at 0.05.
            for (int i = 0; i < 5; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 2.5D;
                double offsetY = (this.f_19796_.m_188500_() - 0.5D) * 2.5D;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 2.5D;

                level.m_7106_(
                        ParticleTypes.f_123744_,
                        this.m_20185_() + offsetX,
                        this.m_20186_() + offsetY,
                        this.m_20189_() + offsetZ,
                        0.0D,
                        0.05D,
                        0.0D
                );

                level.m_7106_(
                        ParticleTypes.f_123756_,
                        this.m_20185_() + offsetX,
                        this.m_20186_() + offsetY,
                        this.m_20189_() + offsetZ,
                        0.0D,
                        0.0D,
                        0.0D
                );
            }
        }

        if (!level.m_5776_()) {
            double pullRadius = 15.0D;
            // The inflated box is a cube, so the distance check below trims its corners to a
            // 15-block sphere; the owner is filtered out and never pulled or hurt.
            AABB area = this.m_20191_().m_82400_(pullRadius);

            for (LivingEntity entity : level.m_6443_(
                    LivingEntity.class,
                    area,
                    e -> e != this.m_19749_()
            )) {
                // AOE 吸引：不是非常强控，只是把周围活物往弹体中心轻轻拽。
                double distance = this.m_20270_(entity);

                if (distance <= pullRadius) {
                    double dx = this.m_20185_() - entity.m_20185_();
                    double dy = this.m_20186_() - entity.m_20186_();
                    double dz = this.m_20189_() - entity.m_20189_();

                    // Pull is 5% of the offset per tick, so an entity 10 blocks away along x gets
                    // a push of 0.5 toward the shot, weakening as it closes in.
                    entity.m_5997_(dx * 0.05D, dy * 0.05D, dz * 0.05D);

                    // Damage of 10 lands on ticks 10, 20 and so on up to 100, at most ten times
                    // over a full life.
                    if (lifeTicks % 10 == 0) {
                        entity.m_6469_(level.m_269111_().m_269425_(), 10.0F);
                    }
                }
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        if (!this.m_9236_().m_5776_() && result.m_82443_() instanceof LivingEntity living) {
            living.m_6469_(this.m_269291_().m_269425_(), 40.0F);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
    }
}
