// Stand-in for the game (Minecraft/Forge/brigadier): read access to a level. Not the real code.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelReader {
	boolean m_5776_();

	RegistryAccess m_9598_();
}
