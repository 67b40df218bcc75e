// Stand-in for the game (Minecraft/Forge/brigadier): what a particle is spawned with. Not the real code.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> m_6012_();
}
