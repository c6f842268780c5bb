// Stand-in for Minecraft's InputWithModifiers (the game is not served here): an input event carrying GLFW modifier bits.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int modifiers();

    default boolean hasShiftDown() {
        return (modifiers() & 1) != 0;
    }
}
