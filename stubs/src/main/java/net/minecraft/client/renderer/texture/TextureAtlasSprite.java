// Stand-in for the game (Minecraft/Forge/brigadier): atlas sprite (its texture name). Not the real code.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	private final ResourceLocation name;

	public TextureAtlasSprite(ResourceLocation name) {
		this.name = name;
	}

	public ResourceLocation name() {
		return this.name;
	}
}
