package com.example.touhoumod.item;

import com.example.touhoumod.entity.GreenKnifeEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

/**
 * Throws a green knife through KnifeItem, with the same aim, speed, sound and stat as the other
 * knives.
 */
public class GreenKnifeItem extends KnifeItem {

    public GreenKnifeItem(Properties properties) {
        super(properties);
    }

    /**
     * The thrown knife is the main one, which leaves the waiting clones.
     */
    @Override
    protected ThrowableItemProjectile createKnife(Level level, Player player) {
        return new GreenKnifeEntity(level, player, false);
    }
}
