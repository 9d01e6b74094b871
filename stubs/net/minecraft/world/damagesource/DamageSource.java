// Stand-in for the game's DamageSource: a kind of damage known by its name.
package net.minecraft.world.damagesource;

public class DamageSource {
    public final String name;

    public DamageSource(String name) {
        this.name = name;
    }
}
