// Stand-in for Minecraft's EquipmentSlot (the game is not served here): the hands and armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
