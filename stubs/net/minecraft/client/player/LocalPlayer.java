// Stand-in for the game's LocalPlayer: the client's player, showing what the server player holds and where it is.
package net.minecraft.client.player;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Its persistent data and its item use are its own, as Forge syncs neither. */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Level level, ServerPlayer serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
    }

    /** Takes the server player's position and rotation, and stops its item use when the server player's stops. */
    public void sync() {
        takeState(serverPlayer);
        if (m_6117_() && !serverPlayer.m_6117_()) {
            m_5810_();
        }
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // Shares the server player's hands; the game's client keeps its own inventory.
        return serverPlayer.m_21120_(hand);
    }

    @Override
    public Set<String> m_19880_() {
        return serverPlayer.m_19880_();
    }

    /** The server player's cooldowns, which only the server player's tick counts down. */
    @Override
    public ItemCooldowns m_36335_() {
        return serverPlayer.m_36335_();
    }
}
