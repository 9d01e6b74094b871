// Stand-in for the game's MobEffect: an effect known by its id.
package net.minecraft.world.effect;

public class MobEffect {
    public final String id;

    public MobEffect(String id) {
        this.id = id;
    }
}
