// Stand-in for the game (Minecraft/Forge/brigadier): GUI drawing helpers; blits are recorded. Not the real code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.RenderLog;

public abstract class GuiComponent {
	public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		RenderLog.LINES.add("blit " + RenderSystem.getShaderTexture(0) + " at " + x + "," + y + " size " + width + " x " + height);
	}
}
