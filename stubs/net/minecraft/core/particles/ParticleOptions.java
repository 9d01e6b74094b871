// Stand-in for the game's particle options: a particle type known by its id.
package net.minecraft.core.particles;

public class ParticleOptions {
    public final String id;

    public ParticleOptions(String id) {
        this.id = id;
    }
}
