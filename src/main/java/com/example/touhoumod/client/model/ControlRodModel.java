/*
 * Supplies GeckoLib with the geometry, texture and animation files for the control rod item; each
 * method ignores the item instance it is given, so all control rods share the same three
 * resources.
 */
package com.example.touhoumod.client.model;

import com.example.touhoumod.item.ControlRodItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ControlRodModel extends GeoModel<ControlRodItem> {

    /**
     * Each path is resolved under the touhoumod asset namespace, so this one must sit at
     * assets/touhoumod/geo/control_rod.geo.json.
     */
    @Override
    public ResourceLocation getModelResource(ControlRodItem animatable) {
        // 控制棒模型路径
        return ResourceLocation.m_214293_("touhoumod", "geo/control_rod.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ControlRodItem animatable) {
        // 你的材质路径，放在 assets/touhoumod/textures/item/control_rod.png
        return ResourceLocation.m_214293_("touhoumod", "textures/item/control_rod.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ControlRodItem animatable) {
        // 动画文件路径
        return ResourceLocation.m_214293_("touhoumod", "animations/control_rod.animation.json");
    }
}
