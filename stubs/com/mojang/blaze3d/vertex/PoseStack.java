// Stand-in for the game's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Keeps no normal matrix, unlike the game's PoseStack.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    public void m_85836_() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void m_85849_() {
        stack.pop();
    }

    public void m_85837_(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    /** The current matrix, which the stand-in's renderers record. */
    public Matrix4f pose() {
        return stack.peek();
    }
}
