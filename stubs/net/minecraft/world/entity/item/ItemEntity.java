// Stand-in for Minecraft's ItemEntity (the game is not served here): an item stack lying in the world; it falls to the
// ground, ages one tick per tick and despawns at 6000; 5 damage destroys it.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private int age;
    private int health = 5;
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, 0.25f, 0.25f);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }

    /** Stacks of the same item with the same components can be merged. */
    public static boolean areMergable(ItemStack a, ItemStack b) {
        return !a.isEmpty() && ItemStack.isSameItemSameComponents(a, b);
    }

    /** Damage wears its 5 health down; at 0 the item is destroyed. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health = (int) (health - amount);
        if (health <= 0) discard();
        return true;
    }

    @Override
    public Component getName() { return item.getHoverName(); }

    @Override
    public void tick() {
        super.tick();
        double y = getY() - 0.5;
        BlockPos below = BlockPos.containing(getX(), y, getZ());
        if (level().getBlockState(below).blocksMotion()) y = Math.max(y, below.getY() + 1);
        setPos(getX(), y, getZ());
        if (item.isEmpty() || ++age >= 6000) discard();
    }
}
