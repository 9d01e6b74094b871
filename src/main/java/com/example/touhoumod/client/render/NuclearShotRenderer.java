/*
 * Draws a shot entity as a new nuclear_shot item stack in the ground display context, without
 * turning it, and then lets the base renderer do its own part. The texture it reports is the block
 * atlas.
 */
package com.example.touhoumod.client.render;

import com.example.touhoumod.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws any shot as the nuclear_shot item, so that every shot it is registered for shares one
 * look.
 */
public class NuclearShotRenderer<T extends Entity> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;

    public NuclearShotRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // The stack is built from the registered item each frame, so the look never depends on
        // what the entity itself carries; the entity's level and its m_19879_ value go through to
        // the item renderer.
        itemRenderer.m_269128_(new ItemStack(ModItems.NUCLEAR_SHOT_ITEM.get()), ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        // The base call comes after the item and gets the pose stack unchanged, as nothing here
        // pushes or pops it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The texture is the shared block atlas rather than a file of its own, since the item
        // renderer draws the model.
        return TextureAtlas.f_118259_;
    }
}
