package com.example.touhoumod;

import com.example.touhoumod.init.ModCreativeModeTabs;
import com.example.touhoumod.init.ModEntities;
import com.example.touhoumod.init.ModItems;
import com.example.touhoumod.init.ModSounds;
import com.example.touhoumod.network.ModMessages;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs: hooks every deferred register into the mod event bus before the
 * registry events fire, and sets up the network channel.
 */
@Mod("touhoumod")
public class TouhouMod {

    public TouhouMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Every deferred register must join the mod bus here in the constructor, because one that
        // joins after its registry event has fired would leave its entries unregistered.
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);

        ModMessages.register();
    }
}
