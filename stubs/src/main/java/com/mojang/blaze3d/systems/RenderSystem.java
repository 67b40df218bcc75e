// Stand-in for the game (Minecraft/Forge/brigadier): render state; state calls do nothing, setShaderTexture loads the texture. Not the real code.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.client.RenderLog;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public class RenderSystem {
	private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

	public static void m_157456_(int unit, ResourceLocation texture) {
		RenderLog.load(texture);
		shaderTextures[unit] = texture;
	}

	public static ResourceLocation getShaderTexture(int unit) {
		return shaderTextures[unit];
	}

	public static void m_157427_(Supplier<ShaderInstance> shader) {
		shader.get();
	}

	/**
	 * This and the other empty methods here change no render state, unlike the game's
	 * RenderSystem, whose calls set GL state.
	 */
	public static void m_69458_(boolean depthMask) {
	}

	public static void m_157429_(float r, float g, float b, float a) {
	}

	public static void m_69465_() {
	}

	public static void m_69478_() {
	}

	public static void m_69416_(GlStateManager.SourceFactor srcRgb, GlStateManager.DestFactor dstRgb, GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
	}

	public static void m_69453_() {
	}

	public static void m_69482_() {
	}

	public static void m_69461_() {
	}
}
