package com.example.touhoumod.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel; client and server must both run protocol version "1".
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * A peer on either side with any other version string is refused, so raise the version
     * whenever a packet's layout changes.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("touhoumod", "messages"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Called once from the mod constructor; message ids follow the order of registration.
     */
    public static void register() {
        int id = 0;
        // Ids are handed out in the order of registration, so a new message goes after this one;
        // inserting it before would shift the watch packet's id.
        INSTANCE.registerMessage(id++, PocketWatchModePacket.class, PocketWatchModePacket::toBytes,
                PocketWatchModePacket::new, PocketWatchModePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
