/*
 * Draws the control rod item through GeckoLib with the model above, then reshapes its pose for
 * each display context. Each case of the switch applies rotations, a translation and a scale after
 * the base class has prepared the pose, so they act on top of it. Contexts not listed fall to one
 * uniform scale.
 */
package com.example.touhoumod.client.render;

import com.example.touhoumod.client.model.ControlRodModel;
import com.example.touhoumod.item.ControlRodItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ControlRodItemRenderer extends GeoItemRenderer<ControlRodItem> {

    public ControlRodItemRenderer() {
        super(new ControlRodModel());
    }

    @Override
    public void preRender(PoseStack poseStack, ControlRodItem animatable, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {

        // Called first so the base class sets up the pose before the per-view changes below are
        // stacked onto it.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        // 按视角调整旋转、位移和缩放
        switch (renderPerspective) {

            // Both third-person hands get identical transforms, so the rod is not mirrored between
            // hands; a y scale of 0.50 against 0.45 on the other axes stretches it slightly along
            // one axis.
            case THIRD_PERSON_RIGHT_HAND:
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

                poseStack.m_85837_(0.25, -0.40, -0.10);

                poseStack.m_85841_(0.45F, 0.50F, 0.45F);
                break;

            case THIRD_PERSON_LEFT_HAND:
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

                poseStack.m_85837_(0.25, -0.40, -0.10);

                poseStack.m_85841_(0.45F, 0.50F, 0.45F);
                break;

            case FIRST_PERSON_RIGHT_HAND:
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-75.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(35.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-10.0F));

                poseStack.m_85837_(0.20, -0.30, -0.40);

                poseStack.m_85841_(0.4F, 0.4F, 0.4F);
                break;

            // Mirrors the right hand: the second and third rotations and the x offset change sign,
            // from 35 and -10 degrees and 0.20 to -35, 10 and -0.20.
            case FIRST_PERSON_LEFT_HAND:
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-75.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-35.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(10.0F));

                poseStack.m_85837_(-0.20, -0.30, -0.40);

                poseStack.m_85841_(0.4F, 0.4F, 0.4F);
                break;

            // Scale comes before the translation here, so the offset is applied in scaled units:
            // -1.2 moves the model by 1.2 × 0.22 = 0.264 of an original unit.
            case GUI:
                poseStack.m_85841_(0.22F, 0.22F, 0.22F);
                poseStack.m_85837_(-0.5, -1.2, 0.0);
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-45.0F));
                break;

            default:
                poseStack.m_85841_(0.35F, 0.35F, 0.35F);
                break;
        }
    }
}
