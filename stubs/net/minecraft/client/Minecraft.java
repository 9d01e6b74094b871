// Stand-in for the game's client: its level of copies, the local player of single-player and its integrated server.
package net.minecraft.client;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Level f_91073_ = new Level(null, true);
    public final LocalPlayer f_91074_;
    public final MinecraftServer server;
    /** Each server entity's copy in the client level. */
    private final Map<Entity, Entity> copies = new IdentityHashMap<>();

    public Minecraft(MinecraftServer server) {
        this.server = server;
        this.f_91074_ = new LocalPlayer(f_91073_, server.player);
        f_91073_.entities.add(f_91074_);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * After a server tick: a copy for each new server entity, made by its type as a spawn packet does, none for the
     * gone; each copy takes its entity's state, then the client level ticks.
     */
    public void tick() {
        f_91074_.sync();
        // The server level has dropped each entity that is no longer alive.
        copies.forEach((entity, copy) -> {
            if (!entity.m_6084_()) {
                copy.m_146870_();
            }
        });
        copies.keySet().removeIf(entity -> !entity.m_6084_());
        for (Entity entity : server.level.entities) {
            if (entity != server.player && !copies.containsKey(entity)) {
                Entity copy = entity.type.m_20615_(f_91073_);
                copies.put(entity, copy);
                f_91073_.m_7967_(copy);
            }
        }
        copies.forEach((entity, copy) -> {
            copy.takeState(entity);
            if (entity instanceof ThrowableProjectile projectile) {
                ((ThrowableProjectile) copy).m_5602_(copyOf(projectile.m_19749_()));
            }
        });
        f_91073_.tick();
    }

    private Entity copyOf(Entity entity) {
        return entity == server.player ? f_91074_ : copies.get(entity);
    }
}
