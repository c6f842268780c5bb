// Stand-in for Minecraft's CommandBuildContext (the game is not served here): the registry access handed to command registration.
package net.minecraft.commands;

public interface CommandBuildContext {}
