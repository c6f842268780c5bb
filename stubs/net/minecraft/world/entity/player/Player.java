// Stand-in for Minecraft's Player (the game is not served here): a player with inventory, menus, food and experience.
// The client's and the server's player are two views of one player: the second shares the first's inventory, menu and food.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
    public int totalExperience, experienceLevel;
    public float experienceProgress;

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

    /**
     * Points fill the bar of the current level and step levels up or down. The total counts them, but spent levels
     * (an anvil, enchanting) are not taken from it, as in the game.
     */
    public void giveExperiencePoints(int amount) {
        experienceProgress += (float) amount / getXpNeededForNextLevel();
        totalExperience = Math.max(0, totalExperience + amount);
        while (experienceProgress < 0) {
            float points = experienceProgress * getXpNeededForNextLevel();
            boolean hadLevel = experienceLevel > 0;
            giveExperienceLevels(-1);
            experienceProgress = hadLevel ? 1 + points / getXpNeededForNextLevel() : 0;
        }
        while (experienceProgress >= 1) {
            experienceProgress = (experienceProgress - 1) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    /** Below level 0 the player is left with no experience at all. */
    public void giveExperienceLevels(int levels) {
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
            experienceProgress = 0;
            totalExperience = 0;
        }
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    /** On death the whole inventory is dropped. */
    @Override
    protected void dropEquipment(ServerLevel level) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            drop(inventory.getItem(i), true);
            inventory.setItem(i, ItemStack.EMPTY);
        }
    }

    /** A dead player stays until respawned. */
    @Override
    protected void afterDeath() {}
}
