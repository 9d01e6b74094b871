/*
 * Implements a thrown knife that flies, turns to face its direction of travel and sticks into the
 * first block it hits. While its owner's persistent data holds the SakuyaTimeStopped flag, each
 * tick pins the knife where the freeze began and holds its velocity aside, restoring it on the
 * first tick after. Yaw, pitch and the stuck flag are synced data so clients can draw and anchor
 * it; the knife is removed after 600 unfrozen ticks, after 200 stuck ticks on the server, or on
 * hitting an entity.
 */
package com.example.touhoumod.entity;

import com.example.touhoumod.init.ModEntities;
import com.example.touhoumod.init.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

public class BlueKnifeEntity extends ThrowableItemProjectile {

    private static final EntityDataAccessor<Float> DATA_YAW =
            SynchedEntityData.m_135353_(BlueKnifeEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> DATA_PITCH =
            SynchedEntityData.m_135353_(BlueKnifeEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Boolean> DATA_IN_GROUND =
            SynchedEntityData.m_135353_(BlueKnifeEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Velocity at the moment a freeze began, given back when it ends; the stick coordinates serve
     * both as the freeze point and as the block anchor.
     */
    private Vec3 savedVelocity = Vec3.f_82478_;
    private boolean wasStopped = false;
    private double stickX;
    private double stickY;
    private double stickZ;

    /**
     * Neither counter advances during a freeze, because the frozen branch of the tick returns
     * before they are reached.
     */
    private int lifeTicks = 0;
    private int inGroundTicks = 0;

    public BlueKnifeEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Takes its starting yaw and pitch from the shooter's rotation, so the knife has an
     * orientation before its first moving tick recomputes it.
     */
    public BlueKnifeEntity(Level level, LivingEntity shooter) {
        super(ModEntities.BLUE_KNIFE.get(), shooter, level);
        this.setKnifeYaw(shooter.m_146908_());
        this.setKnifePitch(shooter.m_146909_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_YAW, 0.0F);
        this.f_19804_.m_135372_(DATA_PITCH, 0.0F);
        this.f_19804_.m_135372_(DATA_IN_GROUND, false);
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

    /** The stuck state and its anchor are saved with the knife, as synced data is not. */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("InGround", this.isInGroundSynced());
        tag.m_128347_("StickX", this.stickX);
        tag.m_128347_("StickY", this.stickY);
        tag.m_128347_("StickZ", this.stickZ);
    }

    /**
     * Restores the stuck flag and anchor, so a knife reloaded while stuck is locked again at the
     * saved point on its next tick.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setInGroundSynced(tag.m_128471_("InGround"));
        this.stickX = tag.m_128459_("StickX");
        this.stickY = tag.m_128459_("StickY");
        this.stickZ = tag.m_128459_("StickZ");
    }

    @Override
    protected Item m_7881_() {
        return ModItems.BLUE_KNIFE.get();
    }

    @Override
    public boolean m_6783_(double distance) {
        // The argument is compared with 256 squared, so it is a squared distance and the knife
        // renders up to 256 blocks away.
        return distance < 256.0D * 256.0D;
    }

    @Override
    public void m_8119_() {
        boolean isTimeStopped = checkTimeStopped();

        // Velocity and position are captured on the first frozen tick only; later frozen ticks
        // reuse them, so the knife stays at the first point.
        if (isTimeStopped) {
            if (!wasStopped) {
                this.savedVelocity = this.m_20184_();
                this.wasStopped = true;

                this.stickX = this.m_20185_();
                this.stickY = this.m_20186_();
                this.stickZ = this.m_20189_();
            }

            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_19794_ = true;

            // 时停时死死钉在空中，不允许 MC 自己的插值移动实体
            this.m_6034_(this.stickX, this.stickY, this.stickZ);
            // Setting the previous-tick position equal to the anchor leaves the renderer no
            // distance to interpolate across.
            this.f_19854_ = this.stickX;
            this.f_19855_ = this.stickY;
            this.f_19856_ = this.stickZ;

            return;
        }

        // Runs once after a freeze: gravity and collision come back and the saved velocity
        // resumes, so the knife continues its original flight.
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

        // A stuck knife skips the parent tick entirely, so it neither moves nor collides;
        // lifeTicks still advances, so it is removed at whichever limit comes first.
        if (this.isInGroundSynced()) {
            inGroundTicks++;

            if (!this.m_9236_().f_46443_ && inGroundTicks > 200) {
                this.m_146870_();
                return;
            }

            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_19794_ = true;
            // Only the server sets the anchor on the block hit, so the client anchors the knife
            // where the server has put it.
            if (this.m_9236_().f_46443_) {
                this.stickX = this.m_20185_();
                this.stickY = this.m_20186_();
                this.stickZ = this.m_20189_();
            }
            this.m_6034_(this.stickX, this.stickY, this.stickZ);

            this.f_19854_ = this.stickX;
            this.f_19855_ = this.stickY;
            this.f_19856_ = this.stickZ;
            return;
        }

        super.m_8119_();

        Vec3 movement = this.m_20184_();

        // The threshold is on squared speed, about 0.07 blocks per tick, and below it the last
        // angles are kept. Example: velocity (1, 0, 1) gives yaw atan2(1, 1) = 45 degrees and
        // pitch atan2(0, 1.41) = 0; (0, -1, 1) gives yaw 0 and pitch -45.
        if (movement.m_82556_() > 0.005D) {
            double horizontalLength = Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_);

            float yaw = (float) (Math.atan2(movement.f_82479_, movement.f_82481_) * (180.0D / Math.PI));
            float pitch = (float) (Math.atan2(movement.f_82480_, horizontalLength) * (180.0D / Math.PI));

            this.setKnifeYaw(yaw);
            this.setKnifePitch(pitch);
        }
    }

    private boolean checkTimeStopped() {
        // A missing or non-living owner never counts as frozen, and an absent flag reads as false.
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

        if (!this.m_9236_().f_46443_) {
            target.m_6469_(this.m_269291_().m_269390_(this, shooter), 3.8F);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);

        // The stuck check makes this run once, so later block contacts cannot move the anchor.
        if (!this.m_9236_().f_46443_ && !this.isInGroundSynced()) {
            this.setInGroundSynced(true);
            this.m_20242_(true);
            this.f_19794_ = true;

            Vec3 hitPos = result.m_82450_();
            // The anchor is pulled back 0.18 blocks along the direction of travel, taken before
            // velocity is zeroed: a knife moving in +x that hits at x = 10 is anchored at x =
            // 9.82.
            Vec3 pullBack = this.m_20184_().m_82541_().m_82490_(0.18D);

            this.stickX = hitPos.f_82479_ - pullBack.f_82479_;
            this.stickY = hitPos.f_82480_ - pullBack.f_82480_;
            this.stickZ = hitPos.f_82481_ - pullBack.f_82481_;

            this.m_6034_(this.stickX, this.stickY, this.stickZ);
            this.m_20256_(Vec3.f_82478_);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
