/*
 * Registers one creative-mode tab under the "touhoumod" namespace. Its icon is the pocket watch
 * and it lists nine of the mod's items. The tab is built from a supplier, so the ModItems entries
 * are only read through get() once the tab is actually built. The entry reaches the game only
 * after register is given an event bus.
 */
package com.example.touhoumod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "touhoumod");

    /**
     * The tab's registry path is "touhou_tab". Its title comes from the translation key
     * "creativetab.touhou_tab", so the language files need an entry under that key.
     */
    public static final RegistryObject<CreativeModeTab> TOUHOU_TAB = CREATIVE_MODE_TABS.register("touhou_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.SAKUYA_POCKET_WATCH.get())) // タブアイコン
                    .m_257941_(Component.m_237115_("creativetab.touhou_tab")) // タブ名
                    .m_257501_((params, output) -> {
                        // タブに並べるアイテム
                        output.m_246326_(ModItems.SAKUYA_POCKET_WATCH.get());
                        // The items appear in the tab in the order they are added here, starting
                        // with the pocket watch.
                        output.m_246326_(ModItems.RED_KNIFE.get());
                        output.m_246326_(ModItems.BLUE_KNIFE.get());
                        output.m_246326_(ModItems.GREEN_KNIFE.get());
                        output.m_246326_(ModItems.KILLING_DOLL.get());
                        output.m_246326_(ModItems.MANIPULATING_DOLL.get());
                        output.m_246326_(ModItems.CONTROL_ROD.get());
                        output.m_246326_(ModItems.HELL_MELTDOWN_SPELL.get());
                        output.m_246326_(ModItems.NUCLEAR_FUSION_SPELL.get());
                    }).m_257652_());

    /**
     * Call this once during mod construction with the mod event bus. Until then, TOUHOU_TAB holds
     * no value and its get() cannot be used.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
