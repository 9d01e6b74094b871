// Stand-in for the game's ServerLevel: the server's level, which sends particles to its players' clients.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import standin.Host;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) {
        super(server, false);
    }

    /** Each player's client shows count particles, or one moving at the offsets times speed when count is 0. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // Counts every player, ignoring the game's distance limit.
        int players = (int) entities.stream().filter(ServerPlayer.class::isInstance).count();
        for (int i = 0; i < players * Math.max(count, 1); i++) {
            Host.particle(particle.id);
        }
        return players;
    }
}
