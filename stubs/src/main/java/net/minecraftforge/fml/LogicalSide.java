// Stand-in for the game (Minecraft/Forge/brigadier): Forge's logical sides. Not the real code.
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isServer() {
		return this == SERVER;
	}
}
