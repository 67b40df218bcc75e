// Stand-in for the game (Minecraft/Forge/brigadier): equipment slots. Not the real code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
