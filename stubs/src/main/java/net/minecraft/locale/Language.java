// Stand-in for the game (Minecraft/Forge/brigadier): Language, en_us names from every assets/<ns>/lang/en_us.json on the classpath. Not the real code.
package net.minecraft.locale;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;

import com.google.gson.JsonParser;

public final class Language {
	private static Map<String, String> table;

	/**
	 * Static here, filled on the first call from every en_us.json on the classpath, where the
	 * game's instance follows the chosen language and resource packs.
	 */
	public static synchronized String m_6834_(String key) {
		if (table == null) {
			table = new HashMap<>();
			try {
				Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets/");
				while (roots.hasMoreElements()) {
					URL root = roots.nextElement();
					if (root.getProtocol().equals("file")) {
						for (File ns : new File(root.toURI()).listFiles())
							if (new File(ns, "lang/en_us.json").isFile())
								read(new File(ns, "lang/en_us.json").toURI().toURL());
					} else if (root.openConnection() instanceof JarURLConnection jar) {
						for (JarEntry e : Collections.list(jar.getJarFile().entries()))
							if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
								read(new URL("jar:" + jar.getJarFileURL() + "!/" + e.getName()));
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Can't list lang files", e);
			}
		}
		return table.getOrDefault(key, key);
	}

	private static void read(URL path) {
		try (InputStream in = path.openStream()) {
			JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
					.forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
		} catch (Exception e) {
			// A bad file stops all loading here, where the game logs it and skips it.
			throw new IllegalStateException("Bad lang file " + path, e);
		}
	}
}
