/*
 * Declares the mod's six projectile entity types: three knives, two nuclear shots and a small blue
 * bullet. Each is registered lazily through one deferred register under "touhoumod". Every builder
 * uses the MISC category and the same 4 and 10 settings. The builders differ only in the entity
 * class, the square hitbox size and the name. Each builder gets a constructor reference as the
 * factory that EntityType calls whenever it creates that entity. For that reason, each entity
 * class needs a constructor of the shape (EntityType, Level). The string passed to the last
 * builder call matches the registry path in every entry.
 */
package com.example.touhoumod.init;

import com.example.touhoumod.entity.BlueKnifeEntity;
import com.example.touhoumod.entity.GiantRedNuclearShotEntity;
import com.example.touhoumod.entity.GreenKnifeEntity;
import com.example.touhoumod.entity.NuclearShotEntity;
import com.example.touhoumod.entity.RedKnifeEntity;
import com.example.touhoumod.entity.SmallBlueBulletEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    // EntityType の DeferredRegister
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "touhoumod");

    // 初期ナイフ類
    public static final RegistryObject<EntityType<RedKnifeEntity>> RED_KNIFE =
            ENTITY_TYPES.register("red_knife", () ->
                    EntityType.Builder.<RedKnifeEntity>m_20704_(RedKnifeEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("red_knife")
            );

    /**
     * Same settings as RED_KNIFE, including the 0.25 by 0.25 hitbox; only the class and name
     * differ.
     */
    public static final RegistryObject<EntityType<BlueKnifeEntity>> BLUE_KNIFE =
            ENTITY_TYPES.register("blue_knife", () ->
                    EntityType.Builder.<BlueKnifeEntity>m_20704_(BlueKnifeEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("blue_knife")
            );

    /**
     * Same settings as the other knives. Changing one knife's builder does not affect the others,
     * since each entry builds its own type.
     */
    public static final RegistryObject<EntityType<GreenKnifeEntity>> GREEN_KNIFE =
            ENTITY_TYPES.register("green_knife", () ->
                    EntityType.Builder.<GreenKnifeEntity>m_20704_(GreenKnifeEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("green_knife")
            );

    // 核融合系（メインショット・強化ショットなど）
    public static final RegistryObject<EntityType<NuclearShotEntity>> NUCLEAR_SHOT =
            ENTITY_TYPES.register("nuclear_shot", () ->
                    EntityType.Builder.<NuclearShotEntity>m_20704_(NuclearShotEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("nuclear_shot")
            );

    /**
     * Its hitbox is 1.5 on each side, three times the 0.5 of NUCLEAR_SHOT and six times a knife's
     * 0.25. Collisions are checked against this larger box.
     */
    public static final RegistryObject<EntityType<GiantRedNuclearShotEntity>> GIANT_RED_NUCLEAR_SHOT =
            ENTITY_TYPES.register("giant_red_nuclear_shot", () ->
                    EntityType.Builder.<GiantRedNuclearShotEntity>m_20704_(GiantRedNuclearShotEntity::new, MobCategory.MISC)
                            .m_20699_(1.5F, 1.5F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("giant_red_nuclear_shot")
            );

    // 小さな青弾
    public static final RegistryObject<EntityType<SmallBlueBulletEntity>> SMALL_BLUE_BULLET =
            ENTITY_TYPES.register("small_blue_bullet", () ->
                    EntityType.Builder.<SmallBlueBulletEntity>m_20704_(SmallBlueBulletEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("small_blue_bullet")
            );

    /**
     * Must be called with the mod event bus before any RegistryObject here is read. Otherwise
     * get() has no registered type to return.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
