// Stand-in for the game's Entity: position, motion, rotation, box, synced data, tags and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public final EntityType<?> type;
    private final Level level;
    private int id;
    public double x;
    public double y;
    public double z;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public Vec3 motion = Vec3.f_82478_;
    public float yRot;
    public float xRot;
    public boolean f_19794_;
    public boolean noGravity;
    public boolean removed;
    public int fireTicks;
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final Set<String> tags = new LinkedHashSet<>();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // A client's copy takes the id of its server entity.
        this.id = level.f_46443_ ? 0 : NEXT_ID.incrementAndGet();
        m_8097_();
    }

    protected abstract void m_8097_();

    public void m_8119_() {
        // This only counts fire down, whereas the game's tick also hurts a burning entity every 20
        // ticks unless it is immune to fire.
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // The packet holds only the entity's text, not the spawn data the game's add-entity packet
        // carries.
        return new Packet<>(toString());
    }

    public boolean m_6783_(double distance) {
        // There is no view-scale factor and no guard against a NaN box size, unlike the game's
        // check.
        double range = m_20191_().size() * 64.0;
        return distance < range * range;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        return y + type.height * 0.85;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public void m_5997_(double x, double y, double z) {
        motion = motion.add(x, y, z);
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public Level m_9236_() {
        return level;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_20254_(int seconds) {
        // Fire protection armour does not shorten the burn here, unlike the game for living
        // entities.
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public void m_7311_(int ticks) {
        fireTicks = ticks;
    }

    public int m_19879_() {
        return id;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** What a client's copy takes from its server entity after each server tick, as the game's packets carry it. */
    public void takeState(Entity from) {
        id = from.id;
        m_6034_(from.x, from.y, from.z);
        f_19854_ = from.f_19854_;
        f_19855_ = from.f_19855_;
        f_19856_ = from.f_19856_;
        motion = from.motion;
        yRot = from.yRot;
        xRot = from.xRot;
        noGravity = from.noGravity;
        f_19804_.assignValues(from.f_19804_);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    @Override
    public String toString() {
        return type + " #" + id;
    }
}
