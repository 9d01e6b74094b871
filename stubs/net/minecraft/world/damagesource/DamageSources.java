// Stand-in for the game's DamageSources: the kinds of damage the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269390_(Entity projectile, Entity owner) {
        return new DamageSource("thrown");
    }

    public DamageSource m_269425_() {
        return new DamageSource("magic");
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player");
    }

    public DamageSource m_269549_() {
        return new DamageSource("onFire");
    }
}
