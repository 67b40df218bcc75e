// Stand-in for the game (Minecraft/Forge/brigadier): TooltipFlag. Not the real code.
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag f_256752_ = () -> false;

	boolean m_7050_();
}
