/*
 * Checks what loading the mod leaves behind. It checks the entry count of each registry, the
 * network channel, the bus each event subscriber listens on, the six renderers, and the creative
 * tab's title, icon and item order.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus.FORGE;
import static net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus.MOD;

import com.example.touhoumod.event.ClientEvents;
import com.example.touhoumod.event.ClientSetupEvents;
import com.example.touhoumod.event.ControlRodEvent;
import com.example.touhoumod.event.PocketWatchEvent;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Loader;

class LoadingTest extends GameTest {

    @Test
    void loadingRegistersEverythingAndEachSubscriberOnItsBus() {
        // There are ten items, one more than the nine the tab lists.
        assertEquals(10, ForgeRegistries.ITEMS.entries.size());
        assertEquals(6, ForgeRegistries.ENTITY_TYPES.entries.size());
        assertEquals(2, ForgeRegistries.SOUND_EVENTS.entries.size());
        // The mod has one entry in Registries.f_279569_.
        assertEquals(1, Registries.f_279569_.entries.size());
        assertTrue(NetworkRegistry.CHANNELS.containsKey(new ResourceLocation("touhoumod", "messages")));
        // Client setup and the mod-bus client events are on the mod bus. The forge-bus client
        // events and the control rod and pocket watch handlers are on the forge bus.
        assertEquals(Map.of(ClientSetupEvents.class, MOD, ClientEvents.ModBusClientEvents.class, MOD,
                ClientEvents.ForgeBusClientEvents.class, FORGE, ControlRodEvent.class, FORGE,
                PocketWatchEvent.class, FORGE), Loader.SUBSCRIBERS);
        // There are six renderers, the same count as the entity types above.
        assertEquals(6, Loader.RENDERERS.size());
    }

    @Test
    void creativeTabListsNineItemsUnderItsTranslatedTitle() {
        // The first line gives the title and the pocket watch icon. The lines after it give each
        // item's id and translated name, in tab order.
        assertEquals(List.of("tab Touhou Mod, icon touhoumod:sakuya_pocket_watch",
                "  touhoumod:sakuya_pocket_watch Sakuya's Pocket Watch",
                "  touhoumod:red_knife Red Knife",
                "  touhoumod:blue_knife Blue Knife",
                "  touhoumod:green_knife Green Knife",
                "  touhoumod:killing_doll Killing Doll",
                "  touhoumod:manipulating_doll Manipulating Doll",
                "  touhoumod:control_rod Control Rod",
                "  touhoumod:hell_meltdown_spell Hell Meltdown Spell Card",
                "  touhoumod:nuclear_fusion_spell Nuclear Fusion Spell Card"), run("tab"));
    }
}
