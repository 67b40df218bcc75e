package net.zaldatia;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.zaldatia.procedures.ConfigsProcedure;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;

/** Test harness: each test gets a new game dir with the default configs and a new world with the player, through the stand-in's start. */
public final class Game {
	/**
	 * Main.start runs once per JVM. Later calls reload the configs and make a new world instead.
	 */
	private static boolean loaded;

	public static Path fresh() {
		try {
			Path dir = Files.createTempDirectory("combat_reborn");
			// Must be set before start or reload so the configs go into the new directory.
			System.setProperty("combat_reborn.gamedir", dir.toString());
			if (!loaded) {
				Main.start();
				loaded = true;
			} else {
				ConfigsProcedure.execute();
				Main.newWorld();
			}
			return dir;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void tick(int n) {
		Main.run("tick", String.valueOf(n));
	}

	public static ZaldaTiaModVariables.PlayerVariables vars(Entity entity) {
		// Returns null when the entity has no player variables capability.
		return entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** Sets one key of a config file under config/combat_reborn; null takes the key out. */
	public static void config(String file, String key, Object value) {
		try {
			Path path = Path.of(System.getProperty("combat_reborn.gamedir"), "config", "combat_reborn", file);
			// Rewrites the whole file. Gson turns numbers and booleans into plain JSON values, and
			// a missing file throws.
			com.google.gson.JsonObject json = new com.google.gson.Gson().fromJson(Files.readString(path), com.google.gson.JsonObject.class);
			if (value == null)
				json.remove(key);
			else
				json.add(key, new com.google.gson.Gson().toJsonTree(value));
			Files.writeString(path, json.toString());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
