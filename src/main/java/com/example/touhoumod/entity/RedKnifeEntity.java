/*
 * A thrown knife that flies, sticks where it hits a block, and freezes in place while its owner's
 * persistent data has the SakuyaTimeStopped flag set. Yaw, pitch and the stuck state travel in
 * synced entity data. The stick coordinates are plain fields: the stop branch, the block hit and
 * the loaded tag write them, and both frozen branches pin the knife to them. Each tick checks the
 * stop first, then the lifetime, then the stuck state. Only a flying knife runs the base tick and
 * points its yaw and pitch along its velocity.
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

public class RedKnifeEntity extends ThrowableItemProjectile {

    /**
     * All three accessors are registered against RedKnifeEntity.class and get their starting
     * values (0.0, 0.0, false) in m_8097_.
     */
    private static final EntityDataAccessor<Float> DATA_YAW =
            SynchedEntityData.m_135353_(RedKnifeEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_PITCH =
            SynchedEntityData.m_135353_(RedKnifeEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> DATA_IN_GROUND = 
            SynchedEntityData.m_135353_(RedKnifeEntity.class, EntityDataSerializers.f_135035_);

    /**
     * savedVelocity and wasStopped hold the motion captured when a time stop begins, so that
     * motion can be put back on the first tick after the stop ends.
     */
    private Vec3 savedVelocity = Vec3.f_82478_;
    private boolean wasStopped = false;
    
    // 刺さったとき・時間停止中の固定座標
    private double stickX, stickY, stickZ;

    private int lifeTicks = 0;
    /**
     * Counts only ticks spent stuck; lifeTicks keeps counting as well, so whichever limit is
     * reached first removes the knife.
     */
    private int inGroundTicks = 0; // 刺さってから消えるまでのタイマー

    public RedKnifeEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The knife starts with the shooter's m_146908_ and m_146909_ values as its yaw and pitch,
     * until a flying tick recomputes them from velocity.
     */
    public RedKnifeEntity(Level level, LivingEntity shooter) {
        super(ModEntities.RED_KNIFE.get(), shooter, level);
        this.setKnifeYaw(shooter.m_146908_());
        this.setKnifePitch(shooter.m_146909_());
    }

    // ===== SynchedEntityData 定義 =====

    @Override
    protected void m_8097_() {
        // super runs first so the base class's entries are defined before these three.
        super.m_8097_(); 
        this.f_19804_.m_135372_(DATA_YAW, 0.0F);
        this.f_19804_.m_135372_(DATA_PITCH, 0.0F);
        this.f_19804_.m_135372_(DATA_IN_GROUND, false);
    }

    // --- Yaw / Pitch ---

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

    // --- IN_GROUND ---

    public boolean isInGroundSynced() {
        return this.f_19804_.m_135370_(DATA_IN_GROUND);
    }

    public void setInGroundSynced(boolean value) {
        this.f_19804_.m_135381_(DATA_IN_GROUND, value);
    }
    
    /** The stuck state and its anchor are saved with the knife, as synced data is not. */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("InGround", isInGroundSynced());
        tag.m_128347_("StickX", stickX);
        tag.m_128347_("StickY", stickY);
        tag.m_128347_("StickZ", stickZ);
    }

    /**
     * Only the stuck state and anchor come back from the tag; lifeTicks, inGroundTicks, wasStopped
     * and savedVelocity start from their field defaults on a loaded knife.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setInGroundSynced(tag.m_128471_("InGround"));
        stickX = tag.m_128459_("StickX");
        stickY = tag.m_128459_("StickY");
        stickZ = tag.m_128459_("StickZ");
    }

    @Override
    protected Item m_7881_() {
        return ModItems.RED_KNIFE.get();
    }

    // 描画距離（距離の2乗で判定）
    @Override
    public boolean m_6783_(double distance) {
        // 256.0 * 256.0 is 65536, so an argument of 65535 passes and 65536 does not.
        return distance < 256.0 * 256.0; // 256ブロック
    }

    // ===== 毎tick =====

    @Override
    public void m_8119_() {
        // The stop check comes before lifeTicks is raised, so ticks spent frozen count toward
        // neither removal limit.
        boolean timeStopped = checkTimeStopped();

        // ---------- 時間停止中 ----------
        if (timeStopped) {
            // Only the first frozen tick captures velocity and position; later frozen ticks reuse
            // them, so the knife stays where the stop caught it.
            if (!wasStopped) {
                savedVelocity = this.m_20184_();
                wasStopped = true;
                // 停止した瞬間の座標を保持
                stickX = this.m_20185_();
                stickY = this.m_20186_();
                stickZ = this.m_20189_();
            }

            // 完全固定
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_19794_ = true;
            this.m_6034_(stickX, stickY, stickZ);
            // f_19854_ to f_19856_ are set to the anchor along with the position, so both sets of
            // coordinates are equal on every frozen tick.
            this.f_19854_ = this.stickX;
            this.f_19855_ = this.stickY;
            this.f_19856_ = this.stickZ;
            return;
        }

        // ---------- 時間停止解除 ----------
        if (wasStopped) {
            // On the first tick after the stop ends, the captured velocity is restored and
            // m_20242_ and f_19794_ go back to false; for a stuck knife, the in-ground branch
            // below sets them to true again in the same tick.
            this.m_20256_(savedVelocity);
            this.m_20242_(false);
            this.f_19794_ = false;
            wasStopped = false;
        }
        
        lifeTicks++;
        // This check runs on both sides with no flag test, and the 601st counted tick removes the
        // knife. For example, a knife that sticks after 500 flying ticks reaches 601 after 101
        // more ticks, before inGroundTicks reaches 201.
        if (lifeTicks > 600) { // 30秒後に消滅
            this.m_146870_(); 
            return;
        }


        // ========= 刺さっている =========
        if (isInGroundSynced()) {
            // inGroundTicks rises on both sides, but only while f_46443_ is clear does the 201st
            // stuck tick call m_146870_.
            inGroundTicks++;
            
            // 刺さってから10秒後にサーバー側で消滅
            if (!this.m_9236_().f_46443_ && inGroundTicks > 200) {
                this.m_146870_();
                return;
            }

            // 完全固定
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_19794_ = true;
            // The client does not receive stickX, stickY and stickZ from the server, so it anchors
            // the knife where the server has put it.
            if (this.m_9236_().f_46443_) {
                stickX = this.m_20185_();
                stickY = this.m_20186_();
                stickZ = this.m_20189_();
            }
            // Both sides pin the position and f_19854_ to f_19856_ to the anchor and return, so
            // the base tick is skipped while the knife is stuck.
            this.m_6034_(stickX, stickY, stickZ);
            this.f_19854_ = this.stickX;
            this.f_19855_ = this.stickY;
            this.f_19856_ = this.stickZ;
            return;
        }

        // ========= 通常飛行中 =========
        super.m_8119_();

        Vec3 velocity = this.m_20184_();
        // Yaw and pitch change only when m_82556_ of the velocity exceeds 0.005; otherwise they
        // keep their last values.
        if (velocity.m_82556_() > 0.005) {
            double horizontal = Math.sqrt(
                    velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
            // Yaw is atan2 of f_82479_ over f_82481_, and pitch is atan2 of f_82480_ over the
            // horizontal length, both in degrees. For a velocity of (1, 0, 1), horizontal is about
            // 1.414, yaw is 45 and pitch is 0.
            float yaw = (float) (Math.atan2(velocity.f_82479_, velocity.f_82481_) * (180.0 / Math.PI));
            float pitch = (float) (Math.atan2(velocity.f_82480_, horizontal) * (180.0 / Math.PI));

            setKnifeYaw(yaw);
            setKnifePitch(pitch);
        }
    }

    // 時間停止判定
    private boolean checkTimeStopped() {
        // Returns false when m_19749_ gives no LivingEntity, so a knife without a living owner
        // never freezes; otherwise the owner's SakuyaTimeStopped boolean decides.
        if (!(this.m_19749_() instanceof LivingEntity owner)) return false;
        CompoundTag data = owner.getPersistentData();
        return data.m_128471_("SakuyaTimeStopped");
    }

    // ===== 命中 =====

    @Override
    protected void m_5790_(EntityHitResult result) {
        // target and owner are read on both sides, but the 5.8 damage and m_146870_ happen only
        // while f_46443_ is clear, and an entity hit never sets the stuck state.
        super.m_5790_(result);

        Entity target = result.m_82443_();
        Entity owner = this.m_19749_();

        if (!this.m_9236_().f_46443_) {
            target.m_6469_(
                    this.m_269291_().m_269390_(this, owner),
                    5.8f);
            // 攻撃したら消える
            this.m_146870_(); 
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);

        // The isInGroundSynced guard means only the first block hit sets the anchor; later block
        // hits leave the knife where it is.
        if (!this.m_9236_().f_46443_ && !isInGroundSynced()) {
            setInGroundSynced(true); // 刺さった状態にする

            Vec3 hitPos = result.m_82450_(); // 当たった座標
            Vec3 dir = this.m_20184_().m_82541_(); // 投擲方向

            // めり込み量
            double insertDepth = 0.18; 

            // The anchor is the hit point minus 0.18 times dir. For a hit at (10, 64, 5) with dir
            // (0, 0, 1), the anchor is (10, 64, 4.82).
            double x = hitPos.f_82479_ - dir.f_82479_ * insertDepth;
            double y = hitPos.f_82480_ - dir.f_82480_ * insertDepth;
            double z = hitPos.f_82481_ - dir.f_82481_ * insertDepth;

            // 固定座標を保存
            this.stickX = x;
            this.stickY = y;
            this.stickZ = z;
            
            // 位置を刺さった座標に即時固定
            this.m_6034_(x, y, z);
            
            // 物理無効化（完全固定）
            this.m_20242_(true);
            this.f_19794_ = true;
            // Position, m_20242_, f_19794_ and zero velocity are all set during the hit itself, so
            // the knife is fixed without waiting for the next tick's in-ground branch.
            this.m_20256_(Vec3.f_82478_);
        }
    }

    /**
     * Forge's NetworkHooks builds the spawn packet for this knife.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
