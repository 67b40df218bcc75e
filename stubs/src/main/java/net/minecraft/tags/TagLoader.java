// Stand-in for the game (Minecraft/Forge/brigadier): tag loading from every data/<ns>/tags/<dir>/<path>.json on the classpath, merged as the game merges data packs. Not the real code.
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
	private static final Map<TagKey<?>, Set<ResourceLocation>> RESOLVED = new HashMap<>();

	public static synchronized boolean contains(TagKey<?> tag, ResourceLocation id) {
		return id != null && resolve(tag, new ArrayList<>()).contains(id);
	}

	private static Set<ResourceLocation> resolve(TagKey<?> tag, List<TagKey<?>> visiting) {
		Set<ResourceLocation> done = RESOLVED.get(tag);
		if (done != null)
			return done;
		if (visiting.contains(tag))
			throw new IllegalStateException("Tag cycle at " + tag);
		visiting.add(tag);
		Set<ResourceLocation> values = new LinkedHashSet<>();
		for (JsonObject file : files(tag)) {
			if (file.has("replace") && file.get("replace").getAsBoolean())
				values.clear();
			for (JsonElement e : file.getAsJsonArray("values")) {
				// Object entries give only their id here; the game also honours "required" and
				// skips optional entries that name nothing.
				String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
				if (entry.startsWith("#"))
					values.addAll(resolve(TagKey.m_203882_(tag.registry, new ResourceLocation(entry.substring(1))), visiting));
				else
					values.add(new ResourceLocation(entry));
			}
		}
		visiting.remove(tag);
		RESOLVED.put(tag, Collections.unmodifiableSet(values));
		return values;
	}

	private static List<JsonObject> files(TagKey<?> tag) {
		String registry = tag.registry.m_135782_().m_135815_();
		// Only items and entity types get plural folders here; the game also uses blocks, fluids
		// and game_events.
		String dir = registry.equals("item") || registry.equals("entity_type") ? registry + "s" : registry;
		String path = "data/" + tag.location.m_135827_() + "/tags/" + dir + "/" + tag.location.m_135815_() + ".json";
		List<JsonObject> files = new ArrayList<>();
		try {
			for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources(path)))
				try (InputStream in = url.openStream()) {
					files.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
				}
		} catch (Exception e) {
			throw new IllegalStateException("Bad tag file " + path, e);
		}
		return files;
	}
}
