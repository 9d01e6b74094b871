// Stand-in for the game's SoundEvents: the ones the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11736_ = of("block.beacon.activate");
    public static final SoundEvent f_11737_ = of("block.beacon.ambient");
    public static final SoundEvent f_11851_ = of("entity.enderman.stare");
    public static final SoundEvent f_11871_ = of("entity.experience_orb.pickup");
    public static final SoundEvent f_11874_ = of("item.firecharge.use");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12090_ = of("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12520_ = of("item.trident.throw");

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
