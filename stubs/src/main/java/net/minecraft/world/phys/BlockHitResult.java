// Stand-in for the game (Minecraft/Forge/brigadier): a hit on the ground. Not the real code.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
	public BlockHitResult(Vec3 location) {
		super(location);
	}

	@Override
	public Type m_6662_() {
		return Type.BLOCK;
	}
}
