// Stand-in for the game (Minecraft/Forge/brigadier): a block state. Not the real code.
package net.minecraft.world.level.block.state;

public class BlockState {
}
