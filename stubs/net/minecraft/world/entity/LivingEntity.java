// Stand-in for Minecraft's LivingEntity (the game is not served here): health, damage and death, equipment, using an
// item over time, status effects, climbing, and fall damage on landing (server side).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, Integer> effects = new HashMap<>();
    private float health;
    /** Ticks left of the hurt effect (set on the client when hurt), out of hurtDuration. */
    public int hurtTime, hurtDuration;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private double fallStartY;

    protected LivingEntity(Level level, float bbWidth, float bbHeight) {
        super(level, bbWidth, bbHeight);
        health = getMaxHealth();
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Mth.clamp(health, 0f, getMaxHealth()); }
    public float getMaxHealth() { return 20f; }
    public boolean isDeadOrDying() { return health <= 0; }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        actuallyHurt(level, source, amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        setHealth(health - amount);
    }

    /** On the server the death loot (the equipment) is dropped. */
    public void die(DamageSource source) {
        if (level() instanceof ServerLevel sl) dropEquipment(sl);
        afterDeath();
    }

    /** A mob of the stand-in world drops no equipment. */
    protected void dropEquipment(ServerLevel level) {}

    /** What follows the death event: a mob leaves the world. */
    protected void afterDeath() { discard(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }

    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    /** Starts using the held item for its use duration (food: 32 ticks); tick() finishes it. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getItem().getUseDuration(stack);
    }

    public boolean isUsingItem() { return useItemRemaining > 0; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean onClimbable() {
        BlockState s = level().getBlockState(blockPosition());
        return s.getBlock() instanceof LadderBlock || s.is(Blocks.VINE);
    }

    public void addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect.duration()); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    /** Forgets the height fallen so far (after a teleport or respawn). */
    public void resetFallDistance() { fallStartY = getY(); }

    /** A fall of n blocks deals n - 3 (times the multiplier); true when it hurt. */
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        int damage = Mth.ceil((fallDistance - 3) * multiplier);
        return damage > 0 && level() instanceof ServerLevel sl && hurtServer(sl, source, damage);
    }

    /** On the server: finishes an item use whose time is up, and on landing after a fall the block below gets fallOn. */
    @Override
    public void tick() {
        super.tick();
        effects.replaceAll((e, ticks) -> ticks - 1);
        effects.values().removeIf(ticks -> ticks <= 0);
        if (!(level() instanceof ServerLevel sl)) return;
        if (isUsingItem() && --useItemRemaining == 0) {
            setItemInHand(usedHand, useItem.getItem().finishUsingItem(useItem, sl, this));
            useItem = ItemStack.EMPTY;
        }
        BlockPos on = BlockPos.containing(getX(), getY() - 0.01, getZ());
        BlockState below = sl.getBlockState(on);
        setOnGround(below.blocksMotion());
        double fall = fallStartY - getY();
        if (onGround() && fall > 0) below.getBlock().fallOn(sl, below, on, this, fall);
        fallStartY = onGround() || isInWater() || onClimbable() ? getY() : Math.max(fallStartY, getY());
    }
}
