/*
 * Client-only handlers on the two Forge event buses. The MOD-bus class registers no layer
 * definitions. The FORGE-bus class watches mouse scrolling. When the local player exists, m_96638_
 * holds, and either hand has the pocket-watch item, a nonzero scroll sends a PocketWatchModePacket
 * carrying +1 or -1 to the server and cancels the event.
 */
package com.example.touhoumod.event;

import com.example.touhoumod.init.ModItems;
import com.example.touhoumod.network.ModMessages;
import com.example.touhoumod.network.PocketWatchModePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents {

    @Mod.EventBusSubscriber(modid = "touhoumod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusClientEvents {

        /**
         * The body is empty, so the handler subscribes to the event but registers nothing.
         */
        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        }
    }

    // -------------------------------------------------------------
    // ★ Forge Bus イベント (クライアント側) - ホイール処理 ★
    // -------------------------------------------------------------
    @Mod.EventBusSubscriber(modid = "touhoumod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeBusClientEvents {

        /**
         * Shift+マウスホイールをフックし、サーバーにモード切替を要求。
         * デフォルトのホットバー切り替わりはキャンセルする。
         */
        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // With no local player, the handler returns with no effect and the event is left
            // uncanceled.
            if (player == null) return;

            // マウスホイールが動いた時に、Shiftキーが押されているかチェック
            if (Screen.m_96638_()) {
                
                // 懐中時計を装備しているかチェック
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();
                
                // The main hand is tested first, and the packet is sent once even when both hands
                // hold the watch.
                if (mainHand.m_150930_(ModItems.SAKUYA_POCKET_WATCH.get()) || offHand.m_150930_(ModItems.SAKUYA_POCKET_WATCH.get())) {
                    
                    double scrollDelta = event.getScrollDelta();
                    if (scrollDelta != 0) {
                        // Only the sign of the delta is sent: 3.0 becomes +1 and -0.5 becomes -1.
                        // A zero delta sends nothing and leaves the event uncanceled, so the
                        // default handling still runs.
                        int modeChange = scrollDelta > 0 ? 1 : -1;
                        
                        // サーバーにモード切替を要求
                        ModMessages.sendToServer(new PocketWatchModePacket(modeChange));
                        
                        // ホットバーの切り替えをキャンセルする
                        event.setCanceled(true); 
                    }
                }
            }
        }
    }
}
