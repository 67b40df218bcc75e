// Stand-in for the game (Minecraft/Forge/brigadier): Language, en_us names from every assets/<ns>/lang/en_us.json on the classpath. Not the real code.
package net.minecraft.locale;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

import com.google.gson.JsonParser;

public final class Language {
	private static Map<String, String> table;

	public static synchronized String m_6834_(String key) {
		if (table == null) {
			table = new HashMap<>();
			for (String root : System.getProperty("java.class.path").split(File.pathSeparator)) {
				File file = new File(root);
				File[] namespaces = new File(file, "assets").listFiles();
				if (namespaces != null) {
					for (File ns : namespaces)
						read("assets/" + ns.getName() + "/lang/en_us.json");
				} else if (file.isFile()) {
					try (JarFile jar = new JarFile(file)) {
						jar.stream().filter(e -> e.getName().matches("assets/[^/]+/lang/en_us\\.json")).forEach(e -> read(e.getName()));
					} catch (Exception e) {
					}
				}
			}
		}
		return table.getOrDefault(key, key);
	}

	private static void read(String path) {
		try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
			if (in != null)
				JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
						.forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
		} catch (Exception e) {
			throw new IllegalStateException("Bad lang file " + path, e);
		}
	}
}
