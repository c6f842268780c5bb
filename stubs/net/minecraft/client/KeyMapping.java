// Stand-in for Minecraft's KeyMapping (the game is not served here): a named key binding that counts clicks and
// holds a down state, fed by the client's window input.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** Every registered key mapping (the game's options and the mods'). */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    public record Category(String id) {
        public static final Category MOVEMENT = new Category("movement");
        public static final Category GAMEPLAY = new Category("gameplay");
        public static final Category MISC = new Category("misc");
    }

    private final String name;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.key = defaultKey = new InputConstants.Key(type, keyCode);
    }

    public String getName() { return name; }
    public InputConstants.Key getDefaultKey() { return defaultKey; }
    /** Rebinds the mapping, as the controls screen does. */
    public void setKey(InputConstants.Key key) { this.key = key; }
    /** The key bound now (the game keeps it private; Fabric's KeyMappingHelper reads it). */
    public InputConstants.Key boundKey() { return key; }
    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Sets the down state of the mappings bound to this key, and counts a click on a press. */
    public static void set(InputConstants.Type type, int keyCode, boolean down, boolean click) {
        for (KeyMapping k : ALL) {
            if (k.key.type() != type || k.key.value() != keyCode) continue;
            k.down = down;
            if (click) k.clickCount++;
        }
    }

    public static void releaseAll() {
        for (KeyMapping k : ALL) {
            k.down = false;
            k.clickCount = 0;
        }
    }
}
