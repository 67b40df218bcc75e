// Stand-in for the game (Minecraft/Forge/brigadier): Forge's physical sides. Not the real code.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
