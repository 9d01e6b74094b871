/*
 * Draws every green knife entity, waiting clones included, with the shared knife drawing, turned
 * by the entity's own synced yaw and pitch.
 */
package com.example.touhoumod.client.render;

import com.example.touhoumod.entity.GreenKnifeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class GreenKnifeRenderer extends KnifeRenderer<GreenKnifeEntity> {

    public GreenKnifeRenderer(EntityRendererProvider.Context context) {
        super(context, GreenKnifeEntity::getKnifeYaw, GreenKnifeEntity::getKnifePitch);
    }
}
