/*
 * Hands the blue knife entity to the shared knife drawing, which turns it by that entity's synced
 * yaw and pitch.
 */
package com.example.touhoumod.client.render;

import com.example.touhoumod.entity.BlueKnifeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BlueKnifeRenderer extends KnifeRenderer<BlueKnifeEntity> {

    public BlueKnifeRenderer(EntityRendererProvider.Context context) {
        super(context, BlueKnifeEntity::getKnifeYaw, BlueKnifeEntity::getKnifePitch);
    }
}
