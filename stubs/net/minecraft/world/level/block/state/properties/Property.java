// Stand-in for Minecraft's Property (the game is not served here): a named block-state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /** The possible values in order; the first is a block's default. */
    public abstract List<T> getPossibleValues();

    @Override
    public String toString() { return name; }
}
