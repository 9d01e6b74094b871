// Stand-in for GeckoLib's GeoItemRenderer: loads the model's files, calls preRender and records the pose it left.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import standin.Host;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    protected ItemDisplayContext renderPerspective;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {
        T animatable = (T) stack.m_41720_();
        renderPerspective = context;
        ResourceLocation geo = model.getModelResource(animatable);
        JsonObject geoJson = Host.json(path(geo), "geo model");
        List<String> bones = new ArrayList<>();
        // Only bone names are read from the geo file and no vertices are drawn, unlike GeckoLib's
        // renderer.
        if (geoJson != null) {
            for (JsonElement bone : geoJson.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
                bones.add(bone.getAsJsonObject().get("name").getAsString());
            }
        }
        Host.exists(path(model.getTextureResource(animatable)), "texture");
        Host.json(path(model.getAnimationResource(animatable)), "animation file");
        poseStack.m_85836_();
        preRender(poseStack, animatable, new BakedGeoModel(bones), buffer, null, false, 0.0F, packedLight, packedOverlay,
                1.0F, 1.0F, 1.0F, 1.0F);
        Host.log("  drew " + geo + " with bones " + bones + " in " + context + ", " + Host.pose(poseStack));
        poseStack.m_85849_();
    }

    /**
     * Empty in this stub, whereas GeckoLib's preRender also translates the pose toward the item's
     * centre, so a pose recorded here lacks that step.
     */
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {
    }

    private static String path(ResourceLocation location) {
        return "assets/" + location.namespace() + "/" + location.path();
    }
}
