// Stand-in for the game's LocalPlayer: the client's player, holding what the server player holds.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.m_9236_());
        this.serverPlayer = serverPlayer;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return serverPlayer.m_21120_(hand);
    }
}
