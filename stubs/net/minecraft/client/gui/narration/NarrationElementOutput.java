// Stand-in for Minecraft's NarrationElementOutput (the game is not served here): receives a widget's narration parts.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(String type, Component contents);
}
