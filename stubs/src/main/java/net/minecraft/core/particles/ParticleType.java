// Stand-in for the game (Minecraft/Forge/brigadier): a particle type. Not the real code.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
	protected ParticleType(boolean overrideLimiter) {
	}
}
