// Stand-in for Minecraft's Window (the game has no native window here): a GUI-sized window whose keyboard and
// mouse are driven by calls (pressKey, typeChar, click, ...); the client reads the queued input each tick.
package com.mojang.blaze3d.platform;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class Window {
    /** One queued input: kind is KEY_DOWN, KEY_UP, CHAR, CLICK or SCROLL. */
    public record Input(String kind, int key, int modifiers, double x, double y, double amount) {}

    private static final Map<Long, Window> WINDOWS = new HashMap<>();
    private static long nextHandle = 1;

    private final long handle = nextHandle++;
    private final Set<Integer> down = new HashSet<>();
    public final Queue<Input> inputs = new ArrayDeque<>();
    public double mouseX, mouseY;

    public Window() {
        WINDOWS.put(handle, this);
    }

    public static Window byHandle(long handle) {
        return WINDOWS.get(handle);
    }

    public long handle() { return handle; }
    public int getGuiScaledWidth() { return 512; }
    public int getGuiScaledHeight() { return 288; }

    public boolean isKeyDown(int key) { return down.contains(key); }

    public void pressKey(int key, int modifiers) {
        down.add(key);
        inputs.add(new Input("KEY_DOWN", key, modifiers, mouseX, mouseY, 0));
    }

    public void releaseKey(int key) {
        down.remove(key);
        inputs.add(new Input("KEY_UP", key, 0, mouseX, mouseY, 0));
    }

    public void typeChar(char c) {
        inputs.add(new Input("CHAR", c, 0, mouseX, mouseY, 0));
    }

    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    public void click(double x, double y, int button) {
        moveMouse(x, y);
        inputs.add(new Input("CLICK", button, 0, x, y, 0));
    }

    public void scroll(double x, double y, double amount) {
        moveMouse(x, y);
        inputs.add(new Input("SCROLL", 0, 0, x, y, amount));
    }

    /** Releases every key and drops unread input (a fresh world starts with nothing held). */
    public void reset() {
        down.clear();
        inputs.clear();
    }
}
