// Stand-in for the game (Minecraft/Forge/brigadier): Registry, entries by key, filled on demand from a loader. Not the real code.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Function<ResourceLocation, T> loader;
	private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new HashMap<>();

	Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
		this.key = key;
		this.loader = loader;
	}

	/**
	 * Entries load on first lookup in this stub; the game's registries are filled before use.
	 */
	public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
		return holders.computeIfAbsent(entry, k -> {
			T value = loader.apply(k.m_135782_());
			if (value == null)
				throw new IllegalStateException("Missing key in " + key + ": " + k);
			return new Holder.Reference<>(k, value);
		});
	}
}
