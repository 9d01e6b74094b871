// Stand-in for the game's UseAnim.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    BOW
}
