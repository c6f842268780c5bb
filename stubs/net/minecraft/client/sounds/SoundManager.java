// Stand-in for Minecraft's SoundManager (no audio here): records and prints each sound played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** The id of every sound played, in order. */
    public final List<String> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound.getIdentifier().toString());
        System.out.println("[sound] " + sound.getIdentifier() + " pitch " + sound.getPitch() + " volume " + sound.getVolume());
    }
}
