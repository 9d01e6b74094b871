package com.example.touhoumod.network;

import com.example.touhoumod.item.SakuyaPocketWatchItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when shift+scroll asks to change the pocket watch mode; the server switches
 * the mode of the watch the sender holds.
 */
public class PocketWatchModePacket {
    private final int modeChange;

    public PocketWatchModePacket(int modeChange) {
        this.modeChange = modeChange;
    }

    public PocketWatchModePacket(FriendlyByteBuf buf) {
        // Reads the single int that toBytes writes, and the two must stay in step.
        this.modeChange = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(modeChange);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The mode lives in the stack's tag, so the change runs on the server thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The main hand's watch comes first, as the client checked it first.
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof SakuyaPocketWatchItem)) {
                stack = player.m_21206_();
            }
            // If neither hand holds a watch, the packet does nothing.
            if (stack.m_41720_() instanceof SakuyaPocketWatchItem watch) {
                watch.switchMode(stack, player, modeChange);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
