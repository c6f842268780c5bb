// Stand-in for Minecraft's Zombie (the game is not served here): a hostile mob with 20 health (no AI here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level, 0.6f, 1.95f);
    }
}
