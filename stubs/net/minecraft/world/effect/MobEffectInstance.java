// Stand-in for the game's MobEffectInstance: an effect, its amplifier and the ticks it has left.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public final int amplifier;
    public int duration;

    /**
     * Ambient and visible are dropped here; the game keeps both.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return effect.id + " " + amplifier + " for " + duration + " ticks";
    }
}
