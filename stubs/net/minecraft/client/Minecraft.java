// Stand-in for the game's client: the local player of single-player and its integrated server.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft instance;

    public final LocalPlayer f_91074_;
    public final MinecraftServer server;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        this.f_91074_ = new LocalPlayer(server.player);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }
}
