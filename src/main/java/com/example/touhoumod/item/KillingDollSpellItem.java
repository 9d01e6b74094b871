package com.example.touhoumod.item;

import com.example.touhoumod.entity.RedKnifeEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Sakuya's spell card: right-click throws a flat ring of red knives outward around the caster at
 * once, with no charge.
 */
public class KillingDollSpellItem extends Item {

    public KillingDollSpellItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_()) {
            // Only the server spawns knives, so clients never see a second copy.
            int knives = 16;
            for (int i = 0; i < knives; i++) {
                // 16 knives gives a 22.5 degree step, as the control rod's rings are built.
                double angle = 2 * Math.PI / knives * i;
                RedKnifeEntity knife = new RedKnifeEntity(level, player);
                // There is no vertical part, and every knife has speed 1.5 and no spread, so the
                // ring stays flat; for example i = 4 gives 90 degrees, straight along +Z.
                knife.m_6686_(Math.cos(angle), 0.0, Math.sin(angle), 1.5F, 0.0F);
                level.m_7967_(knife);
            }
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.2F);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
