// Stand-in for Minecraft's Item (the game is not served by a registry): an item type with its default components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class Item {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;
    String id = "air";

    public Item(Properties properties) {
        components = properties.components;
    }

    /** The item that places the block (AIR when none); reading Items.AIR first fills the map. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    /** A readable English name from the id: diamond_pickaxe → "Diamond Pickaxe". */
    public Component getName() {
        StringBuilder sb = new StringBuilder();
        for (String w : id.split("_")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return Component.literal(sb.toString());
    }

    public InteractionResult useOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Food starts being eaten while the player is hungry; other items do nothing. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!player.getItemInHand(hand).has(DataComponents.FOOD)) return InteractionResult.PASS;
        if (!player.getFoodData().needsFood()) return InteractionResult.FAIL;
        player.startUsingItem(hand);
        return InteractionResult.SUCCESS;
    }

    public int getUseDuration(ItemStack stack) {
        Integer ticks = stack.get(DataComponents.CONSUMABLE);
        return ticks == null ? 0 : ticks;
    }

    /** Called when the use time is over: food feeds a player and one item is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null) return stack;
        if (entity instanceof Player p) p.getFoodData().eat(food.nutrition(), food.saturation());
        stack.shrink(1);
        return stack;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int max) {
            return component(DataComponents.MAX_STACK_SIZE, max);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties food(int nutrition, float saturation) {
            component(DataComponents.FOOD, new FoodProperties(nutrition, saturation));
            return component(DataComponents.CONSUMABLE, 32);
        }
    }
}
