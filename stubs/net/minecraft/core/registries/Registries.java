// Stand-in for the game's Registries: the creative tab registry, which the stand-in keeps as Forge keeps its own.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.IForgeRegistry;

public class Registries {
    public static final IForgeRegistry<CreativeModeTab> f_279569_ = new IForgeRegistry<>();
}
