// Stand-in for the game (Minecraft/Forge/brigadier): effect categories. Not the real code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL
}
