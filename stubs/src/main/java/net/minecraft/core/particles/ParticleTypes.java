// Stand-in for the game (Minecraft/Forge/brigadier): the vanilla particle types the mod spawns, registered under their ids. Not the real code.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
	public static final SimpleParticleType f_123755_ = register("large_smoke", false);
	public static final SimpleParticleType f_123745_ = register("soul_fire_flame", false);
	public static final SimpleParticleType f_123762_ = register("smoke", false);
	public static final SimpleParticleType f_123766_ = register("sweep_attack", true);
	public static final SimpleParticleType f_123783_ = register("ash", false);
	public static final SimpleParticleType f_123796_ = register("cloud", false);
	public static final SimpleParticleType f_123797_ = register("crit", false);

	/**
	 * Registers through the Forge registry when the class loads, where the game uses its built-in
	 * particle registry.
	 */
	private static SimpleParticleType register(String name, boolean overrideLimiter) {
		SimpleParticleType type = new SimpleParticleType(overrideLimiter);
		ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
		return type;
	}
}
