// Stand-in for the game's ItemRenderer: looks up the item's model and records what is drawn and its pose.
package net.minecraft.client.renderer.entity;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;

public class ItemRenderer {
    private final Map<Item, IClientItemExtensions> extensions = new HashMap<>();

    /**
     * Unlike the game's, this stub applies none of the model's display transforms for the context,
     * and it draws nothing when no model JSON is returned.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        JsonObject model = Host.json("assets/" + id.namespace() + "/models/item/" + id.path() + ".json", "item model");
        if (model == null) {
            return;
        }
        if ("builtin/entity".equals(model.get("parent").getAsString())) {
            // As Forge does, a builtin/entity model hands drawing to the item's custom renderer.
            extensions.computeIfAbsent(stack.m_41720_(), item -> {
                IClientItemExtensions[] found = new IClientItemExtensions[1];
                item.initializeClient(extension -> found[0] = extension);
                return found[0];
            }).getCustomRenderer().renderByItem(stack, context, poseStack, buffer, packedLight, packedOverlay);
            return;
        }
        ResourceLocation texture = new ResourceLocation(model.getAsJsonObject("textures").get("layer0").getAsString());
        Host.exists("assets/" + texture.namespace() + "/textures/" + texture.path() + ".png", "texture");
        Host.log("  drew " + id + " in " + context + ", " + Host.pose(poseStack));
    }
}
