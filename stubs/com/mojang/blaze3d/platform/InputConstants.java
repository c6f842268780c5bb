// Stand-in for Minecraft's InputConstants (the game is not served here): input types, keys and key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_K = 75;

    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type type, int value) {
        public int getValue() { return value; }
    }
}
