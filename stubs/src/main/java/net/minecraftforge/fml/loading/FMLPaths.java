// Stand-in for the game (Minecraft/Forge/brigadier): Forge's game paths: system property combat_reborn.gamedir, else ./run. Not the real code.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR;

	public Path get() {
		String dir = System.getProperty("combat_reborn.gamedir");
		Path path = (dir != null ? Path.of(dir) : Path.of("run")).toAbsolutePath().normalize();
		try {
			return Files.createDirectories(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
