/*
 * Implements a knife that freezes while its owner's SakuyaTimeStopped flag is set and sticks into
 * blocks, plus a chain of clones. A main knife flying on the server leaves a locked, waiting clone
 * at its position every fourth tick and records it; when the main knife hits an entity or first
 * sticks into a block, it launches each clone still waiting along the velocity the main knife had
 * when that clone was made. Each tick runs one of three states, flying, waiting or stuck, with
 * waiting and stuck held as synced flags so clients lock the knife too.
 */
package com.example.touhoumod.entity;

import com.example.touhoumod.init.ModEntities;
import com.example.touhoumod.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class GreenKnifeEntity extends ThrowableItemProjectile {

    private static final EntityDataAccessor<Float> DATA_YAW =
            SynchedEntityData.m_135353_(GreenKnifeEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> DATA_PITCH =
            SynchedEntityData.m_135353_(GreenKnifeEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Boolean> DATA_IN_GROUND =
            SynchedEntityData.m_135353_(GreenKnifeEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_IS_WAITING =
            SynchedEntityData.m_135353_(GreenKnifeEntity.class, EntityDataSerializers.f_135035_);

    /** 发射方向，用于齐射时飞出 */
    private Vec3 initialVelocity = Vec3.f_82478_;

    /**
     * The lock coordinates serve as the freeze point, a clone's waiting spot and the block anchor,
     * depending on which branch of the tick set them.
     */
    private Vec3 savedVelocity = Vec3.f_82478_;
    private boolean wasStopped = false;

    private double lockX;
    private double lockY;
    private double lockZ;

    /**
     * Clone knives never spawn clones or trigger a volley; spawnTimer counts only the server
     * flight ticks of a main knife.
     */
    private boolean isClone = false;
    private int spawnTimer = 0;

    /** 主碎刀生成的等待分身，齐射时一起发射 */
    private final List<GreenKnifeEntity> spawnedClones = new ArrayList<>();

    /**
     * Neither counter advances while frozen; a waiting clone that is never launched is removed
     * once lifeTicks passes 600.
     */
    private int lifeTicks = 0;
    private int inGroundTicks = 0;

    public GreenKnifeEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * isClone marks knives spawned by a main knife; the shooter's rotation seeds yaw and pitch
     * until the first moving tick recomputes them.
     */
    public GreenKnifeEntity(Level level, LivingEntity shooter, boolean isClone) {
        super(ModEntities.GREEN_KNIFE.get(), shooter, level);
        this.isClone = isClone;
        this.setKnifeYaw(shooter.m_146908_());
        this.setKnifePitch(shooter.m_146909_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_YAW, 0.0F);
        this.f_19804_.m_135372_(DATA_PITCH, 0.0F);
        this.f_19804_.m_135372_(DATA_IN_GROUND, false);
        this.f_19804_.m_135372_(DATA_IS_WAITING, false);
    }

    public float getKnifeYaw() {
        return this.f_19804_.m_135370_(DATA_YAW);
    }

    public void setKnifeYaw(float yaw) {
        this.f_19804_.m_135381_(DATA_YAW, yaw);
    }

    public float getKnifePitch() {
        return this.f_19804_.m_135370_(DATA_PITCH);
    }

    public void setKnifePitch(float pitch) {
        this.f_19804_.m_135381_(DATA_PITCH, pitch);
    }

    public boolean isInGroundSynced() {
        return this.f_19804_.m_135370_(DATA_IN_GROUND);
    }

    public void setInGroundSynced(boolean inGround) {
        this.f_19804_.m_135381_(DATA_IN_GROUND, inGround);
    }

    public boolean isWaitingSynced() {
        return this.f_19804_.m_135370_(DATA_IS_WAITING);
    }

    public void setWaitingSynced(boolean waiting) {
        this.f_19804_.m_135381_(DATA_IS_WAITING, waiting);
    }

    /** Clone, waiting and stuck state and the lock point are saved with the knife, as synced data is not. */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsClone", this.isClone);
        tag.m_128379_("Waiting", this.isWaitingSynced());
        tag.m_128379_("InGround", this.isInGroundSynced());
        tag.m_128347_("LockX", this.lockX);
        tag.m_128347_("LockY", this.lockY);
        tag.m_128347_("LockZ", this.lockZ);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.isClone = tag.m_128471_("IsClone");
        this.setWaitingSynced(tag.m_128471_("Waiting"));
        this.setInGroundSynced(tag.m_128471_("InGround"));
        this.lockX = tag.m_128459_("LockX");
        this.lockY = tag.m_128459_("LockY");
        this.lockZ = tag.m_128459_("LockZ");
    }

    @Override
    protected Item m_7881_() {
        return ModItems.GREEN_KNIFE.get();
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 256.0D * 256.0D;
    }

    @Override
    public void m_8119_() {
        boolean isTimeStopped = checkTimeStopped();

        // Velocity and position are captured on the first frozen tick only, and matching
        // previous-tick coordinates leave the renderer nothing to interpolate.
        if (isTimeStopped) {
            if (!wasStopped) {
                this.savedVelocity = this.m_20184_();
                this.wasStopped = true;

                this.lockX = this.m_20185_();
                this.lockY = this.m_20186_();
                this.lockZ = this.m_20189_();
            }

            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_19794_ = true;

            // 时停时所有碎刀都不允许 MC 自己插值移动实体
            this.m_6034_(this.lockX, this.lockY, this.lockZ);
            this.f_19854_ = this.lockX;
            this.f_19855_ = this.lockY;
            this.f_19856_ = this.lockZ;

            return;
        }

        // Runs once after a freeze ends, giving back gravity, collision and the saved velocity
        // before the life counter resumes.
        if (this.wasStopped) {
            this.m_20256_(this.savedVelocity);
            this.m_20242_(false);
            this.f_19794_ = false;
            this.wasStopped = false;
        }

        lifeTicks++;
        if (lifeTicks > 600) {
            this.m_146870_();
            return;
        }

        // 飞行中：既不在等待齐射，也没有插地
        if (!this.isWaitingSynced() && !this.isInGroundSynced()) {
            super.m_8119_();

            Vec3 movement = this.m_20184_();

            // Squared-speed threshold of 0.005; below it the last angles and the cached launch
            // velocity stay as they were. Velocity (1, 0, 1) gives yaw 45 and pitch 0 degrees.
            if (movement.m_82556_() > 0.005D) {
                // 缓存发射速度：齐射时朝该方向飞出
                this.initialVelocity = movement;

                double horizontalLength = Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_);

                float yaw = (float) (Math.atan2(movement.f_82479_, movement.f_82481_) * (180.0D / Math.PI));
                float pitch = (float) (Math.atan2(movement.f_82480_, horizontalLength) * (180.0D / Math.PI));

                this.setKnifeYaw(yaw);
                this.setKnifePitch(pitch);
            }

            // 连锁分身逻辑：主碎刀飞行中每4 tick生成一把等待分身
            // A knife that has just hit a mob is removed, and a clone made after its volley would
            // never launch.
            if (!this.m_9236_().f_46443_ && !this.isClone && !this.isInGroundSynced() && this.m_6084_()) {
                spawnTimer++;
                // With the timer starting at 0, clones appear on the 4th, 8th, 12th flight tick
                // and so on; with no living owner, none spawns but the timer still advances.
                if (spawnTimer % 4 == 0) {
                    if (this.m_19749_() instanceof LivingEntity shooter) {
                        GreenKnifeEntity clone = new GreenKnifeEntity(this.m_9236_(), shooter, true);

                        // 分身继承当前位置，锁定在原地
                        clone.lockX = this.m_20185_();
                        clone.lockY = this.m_20186_();
                        clone.lockZ = this.m_20189_();
                        // The clone is placed and flagged as waiting before being added to the
                        // level, so it appears at the lock point and its ticks take the locked
                        // branch rather than flying.
                        clone.m_6034_(clone.lockX, clone.lockY, clone.lockZ);

                        clone.setKnifeYaw(this.getKnifeYaw());
                        clone.setKnifePitch(this.getKnifePitch());

                        // 继承主体速度方向，发射时飞向同一目标
                        clone.initialVelocity = this.initialVelocity;

                        clone.setWaitingSynced(true);
                        clone.m_20242_(true);

                        this.m_9236_().m_7967_(clone);
                        // The main knife keeps a reference so its volley can reach this clone; the
                        // list is not written by the save method.
                        spawnedClones.add(clone);

                        this.m_9236_().m_6263_(
                                null, clone.m_20185_(), clone.m_20186_(), clone.m_20189_(),
                                SoundEvents.f_11871_, SoundSource.PLAYERS,
                                0.3F, 1.8F
                        );
                    }
                }
            }

            return;
        }

        // Only stuck knives count toward the 200-tick limit; waiting clones rely on lifeTicks
        // alone.
        if (this.isInGroundSynced()) {
            inGroundTicks++;

            if (!this.m_9236_().f_46443_ && inGroundTicks > 200) {
                this.m_146870_();
                return;
            }
        }

        // 等待粒子效果
        if (this.m_9236_().f_46443_ && this.isWaitingSynced() && this.f_19796_.m_188503_(3) == 0) {
            this.m_9236_().m_7106_(
                    ParticleTypes.f_123810_,
                    this.m_20185_(), this.m_20186_() + 0.1D, this.m_20189_(),
                    0.0D, 0.0D, 0.0D
            );
        }

        // 等待齐射或插地：锁定在原地
        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(true);
        this.f_19794_ = true;
        // Only the server sets the lock point, on the clone's spawn or the block hit, so the
        // client locks the knife where the server has put it.
        if (this.m_9236_().f_46443_) {
            this.lockX = this.m_20185_();
            this.lockY = this.m_20186_();
            this.lockZ = this.m_20189_();
        }
        this.m_6034_(this.lockX, this.lockY, this.lockZ);

        this.f_19854_ = this.lockX;
        this.f_19855_ = this.lockY;
        this.f_19856_ = this.lockZ;
    }

    /**
     * 所有等待中的分身同时朝主体速度方向发射。
     * 触发时机：主体命中目标或插地后，在m_5790_/m_8060_里调用。
     */
    private void launchAllClonesForward() {
        this.m_9236_().m_6263_(
                null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS,
                0.8F, 1.6F
        );

        for (GreenKnifeEntity clone : spawnedClones) {
            // Clones already removed or no longer waiting are skipped, so each clone is launched
            // at most once.
            if (!clone.m_6084_() || !clone.isWaitingSynced()) continue;

            clone.setWaitingSynced(false);
            clone.m_20242_(false);
            clone.f_19794_ = false;

            // 赋予缓存的发射速度，没有则用主体当前朝向
            Vec3 launchVec = clone.initialVelocity.m_82556_() > 0
                    ? clone.initialVelocity
                    : this.m_20154_().m_82490_(1.5D);

            clone.m_20256_(launchVec);
        }

        // Clearing the list makes any later call launch nothing.
        spawnedClones.clear();
    }

    private boolean checkTimeStopped() {
        if (this.m_19749_() instanceof LivingEntity shooter) {
            CompoundTag nbt = shooter.getPersistentData();
            return nbt.m_128471_("SakuyaTimeStopped");
        }
        return false;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        Entity target = result.m_82443_();
        Entity shooter = this.m_19749_();

        // Server only: 3.8 damage, then a main knife fires its volley before being removed; a
        // clone hitting an entity only deals damage.
        if (!this.m_9236_().f_46443_) {
            target.m_6469_(this.m_269291_().m_269390_(this, shooter), 3.8F);

            // 主体命中：齐射！
            if (!this.isClone) launchAllClonesForward();

            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);

        // The stuck check makes this branch, and with it the volley, run once per knife.
        if (!this.m_9236_().f_46443_ && !this.isInGroundSynced()) {
            this.setInGroundSynced(true);
            this.m_20242_(true);
            this.f_19794_ = true;

            Vec3 hitPos = result.m_82450_();
            // Pull-back of 0.18 along the direction of travel, taken before velocity is zeroed: a
            // knife moving in +z that hits at z = 5 locks at z = 4.82.
            Vec3 pullBack = this.m_20184_().m_82541_().m_82490_(0.18D);

            this.lockX = hitPos.f_82479_ - pullBack.f_82479_;
            this.lockY = hitPos.f_82480_ - pullBack.f_82480_;
            this.lockZ = hitPos.f_82481_ - pullBack.f_82481_;

            this.m_6034_(this.lockX, this.lockY, this.lockZ);
            this.m_20256_(Vec3.f_82478_);

            // 主体插地也触发齐射
            if (!this.isClone) launchAllClonesForward();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
