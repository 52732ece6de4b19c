// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D scales.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {1f, 1f});
    }

    /** push. */
    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /** scale. */
    public void method_22905(float x, float y, float z) {
        // z is ignored, so scales stay 2D.
        stack.peek()[0] *= x;
        stack.peek()[1] *= y;
    }

    /** pop. */
    public void method_22909() {
        stack.pop();
    }

    public float[] scale() {
        return stack.peek();
    }
}
