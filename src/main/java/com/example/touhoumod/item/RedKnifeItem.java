/*
 * Makes the red knife item throw a red knife entity; the sound, aim, speed and use statistic all
 * come from the shared knife item.
 */
package com.example.touhoumod.item;

import com.example.touhoumod.entity.RedKnifeEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

public class RedKnifeItem extends KnifeItem {

    public RedKnifeItem(Properties properties) {
        super(properties);
    }

    @Override
    protected ThrowableItemProjectile createKnife(Level level, Player player) {
        return new RedKnifeEntity(level, player);
    }
}
