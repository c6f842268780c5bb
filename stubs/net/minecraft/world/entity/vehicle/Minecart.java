// Stand-in for Minecraft's Minecart (the game is not served here): the plain rideable minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.level.Level;

public class Minecart extends AbstractMinecart {
    public Minecart(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
