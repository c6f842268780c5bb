// Stand-in for Minecraft's Villager (the game is not served here): a villager whose trade offers run out after their
// uses until it restocks.
package net.minecraft.world.entity.npc.villager;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    private final List<Offer> offers = List.of(new Offer(new ItemStack(Items.WHEAT, 20), new ItemStack(Items.EMERALD), 16));

    public Villager(Level level) {
        super(level, 0.6f, 1.95f);
    }

    public List<Offer> getOffers() { return offers; }

    /** Every offer can be used its full number of times again. */
    public void restock() { offers.forEach(o -> o.uses = 0); }

    /** A trade (Minecraft's MerchantOffer): the cost, the result, and how often it can be used before restocking. */
    public static class Offer {
        private final ItemStack cost, result;
        private final int maxUses;
        private int uses;

        public Offer(ItemStack cost, ItemStack result, int maxUses) {
            this.cost = cost;
            this.result = result;
            this.maxUses = maxUses;
        }

        public ItemStack getCostA() { return cost; }
        public ItemStack getResult() { return result; }
        public boolean isOutOfStock() { return uses >= maxUses; }
        public void increaseUses() { uses++; }
    }
}
