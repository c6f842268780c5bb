// Stand-in for Minecraft's DamageSources (the game is not served here): makes the damage sources a level deals.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;

public class DamageSources {
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.IS_FALL));
    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType CACTUS = new DamageType("cactus", Set.of());
    private static final DamageType ENDER_PEARL = new DamageType("ender_pearl", Set.of(DamageTypeTags.IS_FALL));

    public DamageSource fall() { return new DamageSource(FALL); }
    public DamageSource generic() { return new DamageSource(GENERIC); }
    public DamageSource cactus() { return new DamageSource(CACTUS); }
    public DamageSource enderPearl() { return new DamageSource(ENDER_PEARL); }
}
