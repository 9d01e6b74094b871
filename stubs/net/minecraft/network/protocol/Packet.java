// Stand-in for the game's Packet: what the server sends a client, here told in words.
package net.minecraft.network.protocol;

public class Packet<T> {
    public final String text;

    public Packet(String text) {
        this.text = text;
    }
}
