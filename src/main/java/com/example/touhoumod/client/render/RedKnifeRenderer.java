/*
 * Hands the red knife entity to the shared knife drawing, which turns it by that entity's synced
 * yaw and pitch.
 */
package com.example.touhoumod.client.render;

import com.example.touhoumod.entity.RedKnifeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class RedKnifeRenderer extends KnifeRenderer<RedKnifeEntity> {

    public RedKnifeRenderer(EntityRendererProvider.Context context) {
        super(context, RedKnifeEntity::getKnifeYaw, RedKnifeEntity::getKnifePitch);
    }
}
