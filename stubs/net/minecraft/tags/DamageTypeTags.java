// Stand-in for Minecraft's DamageTypeTags (the game is not served here): damage type tag names.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    private DamageTypeTags() {}

    public static final TagKey<DamageType> IS_FALL = TagKey.create("is_fall");
}
