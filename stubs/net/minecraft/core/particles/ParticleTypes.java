// Stand-in for the game's ParticleTypes: the ones the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("minecraft:flame");
    public static final ParticleOptions f_123745_ = new ParticleOptions("minecraft:soul_fire_flame");
    public static final ParticleOptions f_123756_ = new ParticleOptions("minecraft:lava");
    public static final ParticleOptions f_123760_ = new ParticleOptions("minecraft:portal");
    public static final ParticleOptions f_123777_ = new ParticleOptions("minecraft:campfire_cosy_smoke");
    public static final ParticleOptions f_123810_ = new ParticleOptions("minecraft:end_rod");
    public static final ParticleOptions f_123813_ = new ParticleOptions("minecraft:explosion");
}
