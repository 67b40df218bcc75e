// Stand-in for the game (Minecraft/Forge/brigadier): a block (only its default state and numeric id). Not the real code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private static final List<BlockState> f_49791_ = new ArrayList<>();
	private final BlockState f_49786_ = new BlockState();

	public Block() {
		f_49791_.add(f_49786_);
	}

	public BlockState m_49966_() {
		return f_49786_;
	}

	public static int m_49956_(BlockState state) {
		// Only default states get ids, by creation order; any other gives -1, unlike the game,
		// which numbers every state.
		return f_49791_.indexOf(state);
	}
}
