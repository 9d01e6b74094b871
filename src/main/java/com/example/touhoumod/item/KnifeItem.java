package com.example.touhoumod.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A knife that right-click throws straight along the look; the stack is never used up.
 */
public abstract class KnifeItem extends Item {

    protected KnifeItem(Properties properties) {
        super(properties);
    }

    /**
     * The knife entity this item throws, made at the player's eyes and owned by the player.
     */
    protected abstract ThrowableItemProjectile createKnife(Level level, Player player);

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack is handed back unchanged, so a throw never uses up the knife.
        ItemStack stack = player.m_21120_(hand);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 0.5F, 1.6F);

        // Spawning only on the server avoids a client-side ghost knife.
        if (!level.m_5776_()) {
            ThrowableItemProjectile knife = createKnife(level, player);
            // The knife follows the player's pitch and yaw at speed 1.5 with no spread.
            knife.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 0.0F);
            level.m_7967_(knife);
        }

        // The use stat goes up on both sides, once per throw.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
