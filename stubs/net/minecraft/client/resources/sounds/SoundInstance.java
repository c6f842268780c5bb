// Stand-in for Minecraft's SoundInstance (the game is not served here): a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
    Identifier getIdentifier();
    float getVolume();
    float getPitch();
}
