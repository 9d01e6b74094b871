// Stand-in for the game's ThrowableProjectile: each tick it finds its first hit on its path, then moves and falls.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Entity {
    private Entity owner;

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        owner = shooter;
    }

    public Entity m_19749_() {
        return owner;
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 spread = new Vec3(f_19796_.nextGaussian(), f_19796_.nextGaussian(), f_19796_.nextGaussian());
        // Facing is left unchanged, whereas the game turns the projectile toward its motion.
        m_20256_(new Vec3(x, y, z).m_82541_().add(spread.m_82490_(0.0075 * inaccuracy)).m_82490_(velocity));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        m_6686_(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + zRot)), Math.cos(yaw) * Math.cos(pitch),
                velocity, inaccuracy);
        // This adds the shooter's full motion, whereas the game skips its vertical part when the
        // shooter is on the ground.
        m_20256_(m_20184_().add(shooter.m_20184_()));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = new Vec3(x, y, z);
        HitResult hit = firstHit(from, m_20184_());
        if (hit != null) {
            // No ProjectileImpactEvent is posted, so, unlike Forge, nothing can cancel the hit.
            m_6532_(hit);
        }
        Vec3 motion = m_20184_();
        m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
        motion = motion.m_82490_(0.99);
        m_20256_(noGravity ? motion : motion.add(0.0, -0.03, 0.0));
    }

    /** The nearest solid block or living entity, other than the owner, on the path from a point along a motion. */
    private HitResult firstHit(Vec3 from, Vec3 motion) {
        HitResult hit = null;
        double nearest = Double.MAX_VALUE;
        Vec3 to = from.add(motion);
        for (List<Integer> block : m_9236_().blocks) {
            double t = new AABB(block.get(0), block.get(1), block.get(2), block.get(0) + 1, block.get(1) + 1, block.get(2) + 1)
                    .clip(from, to);
            if (t >= 0.0 && t < nearest) {
                nearest = t;
                hit = new BlockHitResult(from.add(motion.m_82490_(t)));
            }
        }
        for (Entity entity : m_9236_().entities) {
            // The game can also hit the owner once clear of it, and it can hit non-living pickable
            // entities.
            if (entity instanceof LivingEntity && entity != owner && entity.m_6084_()) {
                double t = entity.m_20191_().clip(from, to);
                if (t >= 0.0 && t < nearest) {
                    nearest = t;
                    hit = new EntityHitResult(entity, from.add(motion.m_82490_(t)));
                }
            }
        }
        return hit;
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            m_5790_(entityHit);
        } else {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }
}
