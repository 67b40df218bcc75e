// Stand-in for the game (Minecraft/Forge/brigadier): maths helpers. Not the real code.
package net.minecraft.util;

public class Mth {
	public static double m_216263_(RandomSource random, double min, double max) {
		return min >= max ? min : random.m_188500_() * (max - min) + min;
	}
}
