// Stand-in for the game (Minecraft/Forge/brigadier): the vanilla blocks used. Not the real code.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block f_152588_ = new Block();
}
