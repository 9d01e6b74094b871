// Stand-in for the game's ItemStack: an item with its own tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public boolean isEmpty() {
        // Only a null item is empty here, whereas the game also treats air as empty.
        return item == null;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : item + (tag == null ? "" : " " + tag);
    }
}
