// Stand-in for the game's Level, server or client: entities, solid blocks, damage sources; sounds, a client's particles, explosions are logged.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import standin.Host;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    /** Solid blocks, each as its x, y and z. */
    public final Set<List<Integer>> blocks = new HashSet<>();
    private final MinecraftServer server;
    private final DamageSources damageSources = new DamageSources();

    public Level(MinecraftServer server, boolean clientSide) {
        this.server = server;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        if (!f_46443_) {
            Host.log("added " + entity.m_5654_().text + " at " + Host.vec(entity.x, entity.y, entity.z));
        }
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The server plays a sound to every player but except; a client plays only those whose except is its own player. */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        if (f_46443_ ? except != Minecraft.m_91087_().f_91074_ : except == server.player) {
            return;
        }
        Host.sound(sound.location);
        Host.log("sound " + sound.location + " at " + Host.vec(x, y, z));
    }

    /** Only a client level shows a particle, as in the game; the server sends them with ServerLevel's m_8767_. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) {
            Host.particle(particle.id);
        }
    }

    /**
     * Only logs; the game's explosion also hurts and pushes entities and may break blocks.
     */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        Host.log("explosion of power " + power + " at " + Host.vec(x, y, z) + ", " + interaction);
    }

    /** Ticks each entity from its previous position, then drops the removed and the dead. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_6084_() || entity instanceof Player) {
                entity.f_19854_ = entity.x;
                entity.f_19855_ = entity.y;
                entity.f_19856_ = entity.z;
                entity.m_8119_();
            }
        }
        for (Iterator<Entity> it = entities.iterator(); it.hasNext(); ) {
            Entity entity = it.next();
            if (!entity.m_6084_() && !(entity instanceof Player)) {
                it.remove();
                if (!f_46443_) {
                    Host.log("removed " + entity + " at " + Host.vec(entity.x, entity.y, entity.z));
                }
            }
        }
    }

    public enum ExplosionInteraction {
        NONE
    }
}
