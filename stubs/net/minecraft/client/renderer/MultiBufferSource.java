// Stand-in for the game's MultiBufferSource: the stand-in draws no vertices.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
