// Stand-in for Minecraft's AnvilMenu (the game is not served by a registry): an anvil's input and result slots over the
// player's inventory. Here it only renames; taking the result may wear the anvil.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Slots: 0 input, 1 result, then 27 main and 9 hotbar. */
public class AnvilMenu extends AbstractContainerMenu {
    private final SimpleContainer input = new SimpleContainer(1), result = new SimpleContainer(1);
    private final Level level;
    private final BlockPos pos;

    public AnvilMenu(int containerId, Inventory inventory, Level level, BlockPos pos) {
        super(containerId);
        this.level = level;
        this.pos = pos;
        addSlot(new Slot(input, 0, 27, 47));
        addSlot(new Slot(result, 0, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player player, ItemStack stack) { AnvilMenu.this.onTake(player, stack); }
        });
        addPlayerSlots(inventory, 84);
    }

    /** The name typed in the anvil screen: the result is the input under that name. */
    public boolean setItemName(String name) {
        ItemStack out = input.getItem(0).isEmpty() || name.isBlank() ? ItemStack.EMPTY : input.getItem(0).copy();
        if (!out.isEmpty()) out.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        result.setItem(0, out);
        return true;
    }

    /** The input is used up; 12% of the time the anvil wears one stage, or breaks when already damaged. */
    protected void onTake(Player player, ItemStack stack) {
        input.setItem(0, ItemStack.EMPTY);
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof AnvilBlock && level.getRandom().nextFloat() < 0.12f) {
            BlockState damaged = AnvilBlock.damage(state);
            if (damaged == null) level.destroyBlock(pos, false);
            else level.setBlock(pos, damaged, 2);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < 2 ? moveSlotTo(index, 2, slots.size(), true) : moveSlotTo(index, 0, 1, false);
    }
}
