/*
 * Makes the blue knife item throw a blue knife entity; the sound, aim, speed and use statistic all
 * come from the shared knife item.
 */
package com.example.touhoumod.item;

import com.example.touhoumod.entity.BlueKnifeEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

public class BlueKnifeItem extends KnifeItem {

    public BlueKnifeItem(Properties properties) {
        super(properties);
    }

    @Override
    protected ThrowableItemProjectile createKnife(Level level, Player player) {
        return new BlueKnifeEntity(level, player);
    }
}
