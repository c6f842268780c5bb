// Stand-in for Minecraft's ResourceKey (the game is not served here): a typed key naming a registered thing (e.g. a dimension).
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
    public static <T> ResourceKey<T> create(Identifier id) {
        return new ResourceKey<>(id);
    }
}
