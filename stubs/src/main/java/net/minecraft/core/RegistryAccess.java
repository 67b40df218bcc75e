// Stand-in for the game (Minecraft/Forge/brigadier): RegistryAccess, the data-driven registries of a world (damage types from data/<ns>/damage_type/*.json). Not the real code.
package net.minecraft.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
	private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

	public RegistryAccess() {
		// Only damage types exist, each read from a classpath JSON; just message_id and exhaustion
		// are kept, dropping scaling, effects and death message type.
		registries.put(Registries.f_268580_, new Registry<DamageType>(Registries.f_268580_, id -> {
			JsonObject json = readJson("data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json");
			return json == null ? null : new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
		}));
	}

	@SuppressWarnings("unchecked")
	public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		Registry<?> registry = registries.get(key);
		if (registry == null)
			throw new IllegalStateException("Missing registry: " + key);
		return (Registry<E>) registry;
	}

	static JsonObject readJson(String path) {
		try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("Bad data file " + path, e);
		}
	}
}
