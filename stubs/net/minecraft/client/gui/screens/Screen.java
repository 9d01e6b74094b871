// Stand-in for the game's Screen: only the shift key, whose state the console sets.
package net.minecraft.client.gui.screens;

public class Screen {
    public static boolean shiftDown;

    /**
     * Reads a field, not the keyboard as the game does.
     */
    public static boolean m_96638_() {
        return shiftDown;
    }
}
