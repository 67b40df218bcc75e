// Stand-in for the game (Minecraft/Forge/brigadier): mob categories. Not the real code.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER, CREATURE, AMBIENT, MISC
}
