// Stand-in for Minecraft's Player (the game is not served here): a player with inventory, menus, food and experience.
// The client's and the server's player are two views of one player: the second shares the first's inventory, menu and food.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final FoodData foodData;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public float zza, xxa;
    public int totalExperience;

    protected Player(Level level, Player shareWith) {
        super(level, 0.6f, 1.8f);
        inventory = shareWith == null ? new Inventory() : shareWith.inventory;
        foodData = shareWith == null ? new FoodData() : shareWith.foodData;
        inventoryMenu = shareWith == null ? new InventoryMenu(inventory) : shareWith.inventoryMenu;
        containerMenu = inventoryMenu;
    }

    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }

    /** The stand-in world is played in survival only. */
    public boolean isCreative() { return false; }

    public abstract void sendSystemMessage(Component message);

    @Override
    public Component getName() { return Component.literal("Player"); }

    @Override
    public float getEyeHeight() { return 1.62f; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(inventorySlot(slot)); }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(inventorySlot(slot), stack); }

    private int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelectedSlot();
            case OFFHAND -> Inventory.SLOT_OFFHAND;
            case FEET -> 36;
            case LEGS -> 37;
            case CHEST -> 38;
            case HEAD -> 39;
        };
    }

    /** Puts the stack into the inventory; false (with the rest left in the stack) when it did not all fit. */
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /** Throws the stack out as an item entity in the server's level. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        Level level = level().isClientSide() ? level().getServer().overworld() : level();
        ItemEntity entity = new ItemEntity(level, getX(), getEyeY() - 0.3, getZ(), stack);
        level.addFreshEntity(entity);
        return entity;
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    /** Hunger from the player's actions goes to the food data, on the server. */
    public void causeFoodExhaustion(float exhaustion) {
        if (!level().isClientSide()) foodData.addExhaustion(exhaustion);
    }

    public void giveExperiencePoints(int amount) {
        totalExperience = Math.max(0, totalExperience + amount);
    }

    /** A dead player stays until respawned; what the death event left in the inventory is dropped. */
    @Override
    protected void afterDeath() {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            drop(inventory.getItem(i), true);
            inventory.setItem(i, ItemStack.EMPTY);
        }
    }
}
