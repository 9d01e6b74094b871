package com.example.touhoumod.client.render;

import com.example.touhoumod.entity.SmallBlueBulletEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * The bullet has no item model and is seen by the particles it leaves, so this draws nothing of
 * its own.
 */
public class SmallBlueBulletRenderer extends EntityRenderer<SmallBlueBulletEntity> {

    public SmallBlueBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Only the base class asks for this location, and nothing of the bullet's own is drawn.
     */
    @Override
    public ResourceLocation m_5478_(SmallBlueBulletEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
