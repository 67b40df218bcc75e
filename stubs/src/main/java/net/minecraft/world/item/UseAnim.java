// Stand-in for the game (Minecraft/Forge/brigadier): UseAnim, how an item in use is shown. Not the real code.
package net.minecraft.world.item;

public enum UseAnim {
	/**
	 * Only four values; the game also has EAT, DRINK and CROSSBOW.
	 */
	NONE, BLOCK, BOW, SPEAR
}
