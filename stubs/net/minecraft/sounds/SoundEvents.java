// Stand-in for Minecraft's SoundEvents (the game is not served here): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {}

    public static final Holder<SoundEvent> NOTE_BLOCK_BELL =
            Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("block.note_block.bell")));
}
