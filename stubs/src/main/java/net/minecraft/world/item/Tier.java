// Stand-in for the game (Minecraft/Forge/brigadier): Tier, a tool material. Not the real code.
package net.minecraft.world.item;

public interface Tier {
	int m_6609_();

	float m_6631_();
}
