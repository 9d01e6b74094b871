/*
 * Listens for LivingHurtEvent. When the hurt entity is a Player whose item in use is a
 * ControlRodItem, it calls m_5810_ on that player and sends a fixed message through m_5661_ with
 * true.
 */
package com.example.touhoumod.event;

import com.example.touhoumod.item.ControlRodItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "touhoumod")
public class ControlRodEvent {

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            // プレイヤーが攻撃を受けた際、ControlRodItemを使用中ならチャージを中断する
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof ControlRodItem) {
                // The hurt event itself is not canceled; only the item use is stopped.
                player.m_5810_(); // アイテムの使用を中断

                player.m_5661_(Component.m_237113_("攻撃を受けてチャージが中断された！"), true); // プレイヤーへ通知
            }
        }
    }
}
