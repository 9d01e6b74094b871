/*
 * Registers the mod's ten items under "touhoumod" through one deferred register. Each item is
 * created by its supplier when registration runs, and other code reaches it through the
 * RegistryObject. Eight items call m_41487_(1) and so are limited to one per stack. CONTROL_ROD
 * and NUCLEAR_SHOT_ITEM keep the default stack size of Item.Properties. The registry path
 * "nuclear_shot" is also used by an entity type in ModEntities. The two do not clash, because
 * items and entity types live in separate registries.
 */
package com.example.touhoumod.init;

import com.example.touhoumod.item.BlueKnifeItem;
import com.example.touhoumod.item.ControlRodItem;
import com.example.touhoumod.item.GreenKnifeItem;
import com.example.touhoumod.item.HellMeltdownSpellItem;
import com.example.touhoumod.item.KillingDollSpellItem;
import com.example.touhoumod.item.ManipulatingDollSpellItem;
import com.example.touhoumod.item.NuclearFusionSpellItem;
import com.example.touhoumod.item.RedKnifeItem;
import com.example.touhoumod.item.SakuyaPocketWatchItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "touhoumod");

    /**
     * Each supplier builds a fresh Properties object, so settings on one item never leak into
     * another.
     */
    public static final RegistryObject<Item> SAKUYA_POCKET_WATCH = ITEMS.register(
            "sakuya_pocket_watch",
            () -> new SakuyaPocketWatchItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> RED_KNIFE = ITEMS.register(
            "red_knife",
            () -> new RedKnifeItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> BLUE_KNIFE = ITEMS.register(
            "blue_knife",
            () -> new BlueKnifeItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> GREEN_KNIFE = ITEMS.register(
            "green_knife",
            () -> new GreenKnifeItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> KILLING_DOLL = ITEMS.register(
            "killing_doll",
            () -> new KillingDollSpellItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> MANIPULATING_DOLL = ITEMS.register(
            "manipulating_doll",
            () -> new ManipulatingDollSpellItem(new Item.Properties().m_41487_(1))
    );

    /**
     * This item is created without the stack limit, unlike its neighbours.
     */
    public static final RegistryObject<Item> CONTROL_ROD = ITEMS.register(
            "control_rod",
            () -> new ControlRodItem(new Item.Properties())
    );

    /**
     * A plain Item with no custom class, so it only has the base Item behaviour.
     */
    public static final RegistryObject<Item> NUCLEAR_SHOT_ITEM = ITEMS.register(
            "nuclear_shot",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> HELL_MELTDOWN_SPELL = ITEMS.register(
            "hell_meltdown_spell",
            () -> new HellMeltdownSpellItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> NUCLEAR_FUSION_SPELL = ITEMS.register(
            "nuclear_fusion_spell",
            () -> new NuclearFusionSpellItem(new Item.Properties().m_41487_(1))
    );

    /**
     * Must run once on the mod event bus before the creative tab or any item class calls get() on
     * these entries.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
