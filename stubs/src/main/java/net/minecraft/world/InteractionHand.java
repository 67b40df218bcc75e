// Stand-in for the game (Minecraft/Forge/brigadier): the two hands. Not the real code.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
