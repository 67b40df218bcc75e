// Stand-in for the game (Minecraft/Forge/brigadier): record of what the client draws (HUD blits, entity renders, particles, missing textures); the texture loader. Not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RenderLog {
	public static final List<String> LINES = new ArrayList<>();
	private static final Map<String, Boolean> TEXTURES = new HashMap<>();

	public static boolean load(ResourceLocation texture) {
		String id = texture.toString();
		int colon = id.indexOf(':');
		boolean found = TEXTURES.computeIfAbsent(id, k -> RenderLog.class.getClassLoader().getResource("assets/" + k.substring(0, colon) + "/" + k.substring(colon + 1)) != null);
		if (!found)
			LINES.add("missing texture " + id);
		return found;
	}

	public static class Buffers implements MultiBufferSource, VertexConsumer {
		public ResourceLocation texture;
		public ModelLayerLocation model;

		public VertexConsumer m_6299_(RenderType type) {
			load(type.texture);
			this.texture = type.texture;
			return this;
		}

		/**
		 * Vertices are discarded and only the texture and model layer are kept, unlike a game
		 * buffer source, which builds vertex data for drawing.
		 */
		public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float nx, float ny, float nz) {
		}
	}
}
