package com.example.touhoumod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Function;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws a thrown knife as its own item, turned by the yaw and pitch that the knife entity syncs.
 */
public class KnifeRenderer<T extends ThrowableItemProjectile> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    private final Function<T, Float> yaw;
    private final Function<T, Float> pitch;

    protected KnifeRenderer(EntityRendererProvider.Context context, Function<T, Float> yaw, Function<T, Float> pitch) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // The two turns apply only between this save and the restore below, so the base call and
        // the entities drawn after it are not turned.
        poseStack.m_85836_();
        // The synced yaw is atan2(x, z) of the flight and the pitch rises with it, so turning +Z by
        // the yaw about Y and then by minus the pitch about X points the knife along its flight.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw.apply(entity)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch.apply(entity)));
        // The item is drawn with the ground display context, lit by the light value passed in.
        itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_,
                poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * The item's drawing takes its textures from the item model, so this location matters only to
     * the base class.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return TextureAtlas.f_118259_;
    }
}
