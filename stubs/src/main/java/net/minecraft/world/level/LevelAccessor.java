// Stand-in for the game (Minecraft/Forge/brigadier): a level as procedures see it. Not the real code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;

public interface LevelAccessor extends LevelReader, EntityGetter {
	void m_46796_(int type, BlockPos pos, int data);

	void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
}
