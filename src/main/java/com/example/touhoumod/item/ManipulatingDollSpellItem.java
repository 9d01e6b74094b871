package com.example.touhoumod.item;

import com.example.touhoumod.entity.GreenKnifeEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Sakuya's spell card: right-click throws a fan of green knives around the look at once, each one
 * leaving its own clones.
 */
public class ManipulatingDollSpellItem extends Item {

    public ManipulatingDollSpellItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Knives spawn only on the server, while the sound below plays on both sides.
        if (!level.m_5776_()) {
            // Five knives 15 degrees apart, from -30 to +30 degrees of the player's yaw.
            for (int i = -2; i <= 2; i++) {
                GreenKnifeEntity knife = new GreenKnifeEntity(level, player, false);
                // Only the yaw is offset, so all five share the player's pitch, speed 1.5 and zero
                // spread.
                knife.m_37251_(player, player.m_146909_(), player.m_146908_() + i * 15.0F, 0.0F, 1.5F, 0.0F);
                level.m_7967_(knife);
            }
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.2F);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
