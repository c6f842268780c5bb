// Stand-in for Minecraft's LadderBlock (the game is not served here): a ladder (climbable).
package net.minecraft.world.level.block;

public class LadderBlock extends Block {
    public LadderBlock(String id) {
        super(id);
    }
}
