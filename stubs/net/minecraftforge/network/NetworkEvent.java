// Stand-in for Forge's NetworkEvent.Context: who sent a packet, and the server thread its work runs on.
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final MinecraftServer server;

        public Context(MinecraftServer server) {
            this.server = server;
        }

        public void enqueueWork(Runnable work) {
            server.execute(work);
        }

        public ServerPlayer getSender() {
            return server.player;
        }

        /** A packet here is handed over whole, so there is nothing left to mark. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
