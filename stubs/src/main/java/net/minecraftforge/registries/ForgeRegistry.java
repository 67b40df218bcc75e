// Stand-in for the game (Minecraft/Forge/brigadier): Forge's registry: objects by id in registration order; a registry may make unknown ids on demand. Not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
	private final Function<ResourceLocation, V> onMissing;

	ForgeRegistry(Function<ResourceLocation, V> onMissing) {
		this.onMissing = onMissing;
	}

	@Override
	public V getValue(ResourceLocation key) {
		V value = byId.get(key);
		// An unknown id gets a new entry, which is registered and kept, unlike Forge, whose
		// getValue never adds entries and gives null or the default value.
		if (value == null && onMissing != null)
			register(key, value = onMissing.apply(key));
		return value;
	}

	@Override
	public ResourceLocation getKey(V value) {
		return ids.get(value);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return byId.containsKey(key);
	}

	@Override
	public Collection<V> getValues() {
		return Collections.unmodifiableCollection(byId.values());
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public void register(ResourceLocation key, V value) {
		V old = byId.get(key);
		if (old != null && old != value)
			throw new IllegalStateException("Attempted to register " + key + " twice with different objects");
		if (ids.containsKey(value) && !key.equals(ids.get(value)))
			throw new IllegalStateException("Attempted to register " + value + " as " + key + ", already registered as " + ids.get(value));
		byId.put(key, value);
		ids.put(value, key);
	}
}
