/*
 * Registers two sound events under "touhoumod". Each one is created with a resource location equal
 * to its own registry name, so the registry key and the sound's identifier always agree. The audio
 * for each is looked up under that same name.
 */
package com.example.touhoumod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "touhoumod");

    /**
     * If the registry name and the ResourceLocation path drift apart, the sound's identifier no
     * longer matches its key.
     */
    public static final RegistryObject<SoundEvent> TIMESTOP_TICK =
            SOUND_EVENTS.register("timestop_tick", () ->
                    SoundEvent.m_262824_(new ResourceLocation("touhoumod", "timestop_tick")));

    public static final RegistryObject<SoundEvent> WARNING_SIREN =
            SOUND_EVENTS.register("warning_siren", () ->
                    SoundEvent.m_262824_(new ResourceLocation("touhoumod", "warning_siren")));

    /**
     * Call once with the mod event bus, before either sound is read through get().
     */
    public static void register(IEventBus bus) {
        SOUND_EVENTS.register(bus);
    }
}
