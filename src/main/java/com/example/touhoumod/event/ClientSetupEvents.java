/*
 * Registers entity renderers on the MOD event bus, on the client only, for six entity types: three
 * knives, two nuclear shots and the small blue bullet.
 */
package com.example.touhoumod.event;

import com.example.touhoumod.client.render.BlueKnifeRenderer;
import com.example.touhoumod.client.render.GreenKnifeRenderer;
import com.example.touhoumod.client.render.NuclearShotRenderer;
import com.example.touhoumod.client.render.RedKnifeRenderer;
import com.example.touhoumod.client.render.SmallBlueBulletRenderer;
import com.example.touhoumod.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "touhoumod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetupEvents {
    @SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer is given as a constructor reference, and a renderer is built from it with
        // the context the event supplies.
        event.registerEntityRenderer(ModEntities.RED_KNIFE.get(), RedKnifeRenderer::new);
        event.registerEntityRenderer(ModEntities.BLUE_KNIFE.get(), BlueKnifeRenderer::new);
        event.registerEntityRenderer(ModEntities.GREEN_KNIFE.get(), GreenKnifeRenderer::new);
        event.registerEntityRenderer(ModEntities.NUCLEAR_SHOT.get(), NuclearShotRenderer::new);
        // GIANT_RED_NUCLEAR_SHOT shares NuclearShotRenderer with NUCLEAR_SHOT, so both are drawn
        // by the same renderer code; a different look for it would need its own renderer here.
        event.registerEntityRenderer(ModEntities.GIANT_RED_NUCLEAR_SHOT.get(), NuclearShotRenderer::new);

        // スモールブルーバレット用のレンダラー
        event.registerEntityRenderer(ModEntities.SMALL_BLUE_BULLET.get(), SmallBlueBulletRenderer::new);
    }
}
