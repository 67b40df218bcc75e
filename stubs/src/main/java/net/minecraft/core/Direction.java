// Stand-in for the game (Minecraft/Forge/brigadier): Direction, the six block faces. Not the real code.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
