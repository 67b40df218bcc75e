// Stand-in for the game (Minecraft/Forge/brigadier): Forge's handler priorities, first to last. Not the real code.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
