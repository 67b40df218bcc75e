// Stand-in for the game (Minecraft/Forge/brigadier): a sound id. Not the real code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
	private final ResourceLocation f_11659_;

	private SoundEvent(ResourceLocation location) {
		this.f_11659_ = location;
	}

	public static SoundEvent m_262824_(ResourceLocation location) {
		return new SoundEvent(location);
	}

	public ResourceLocation m_11660_() {
		return f_11659_;
	}
}
