// Stand-in for the game (Minecraft/Forge/brigadier): Forge's mod loading: finds the @Mod and @Mod.EventBusSubscriber classes (all classes of the classpath entry, directory or jar, that holds META-INF/mods.toml), constructs the mod, registers the subscribers and fires the loading events in Forge's order. Not the real code.
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ModLoader {
	private static final ModLoader INSTANCE = new ModLoader();
	private List<String> loaded;

	public static ModLoader get() {
		return INSTANCE;
	}

	/** Loads the mods once; returns one line per thing registered (later calls return the same lines). */
	public synchronized List<String> loadMods() {
		if (loaded == null)
			loaded = List.copyOf(load());
		return loaded;
	}

	private List<String> load() {
		Bootstrap.m_135870_();
		List<String> lines = new ArrayList<>();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		ForgeMod.ATTRIBUTES.register(modBus);
		List<Class<?>> classes = scan();
		for (Class<?> type : classes) {
			// Every loadable class under the roots that hold mods.toml is checked for @Mod, where
			// Forge takes its mod list from mods.toml and its annotation scan data.
			Mod mod = type.getAnnotation(Mod.class);
			if (mod == null)
				continue;
			try {
				var constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				// Mods are constructed one after another on this thread, while Forge constructs
				// them in parallel on worker threads.
				constructor.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Failed to create mod instance. ModID: " + mod.value() + ", class " + type.getName(), e);
			}
			lines.add("mod " + mod.value() + " (" + type.getName() + ")");
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			// Only subscribers that list the client dist are registered, as on a client, and their
			// modid is not compared with the mod's id, unlike Forge.
			if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
				subscriber.bus().bus().register(type);
				lines.add("subscriber " + type.getName() + " (" + subscriber.bus() + ")");
			}
		}
		modBus.post(new FMLConstructModEvent());
		Map<String, IForgeRegistry<?>> registries = new LinkedHashMap<>();
		registries.put("sound events", ForgeRegistries.SOUND_EVENTS);
		registries.put("mob effects", ForgeRegistries.MOB_EFFECTS);
		registries.put("enchantments", ForgeRegistries.ENCHANTMENTS);
		registries.put("entity types", ForgeRegistries.ENTITY_TYPES);
		registries.put("items", ForgeRegistries.ITEMS);
		registries.put("particle types", ForgeRegistries.PARTICLE_TYPES);
		registries.put("attributes", ForgeRegistries.ATTRIBUTES);
		registries.forEach((name, registry) -> {
			int before = registry.getKeys().size();
			modBus.post(new RegisterEvent(null, registry));
			count(lines, registry.getKeys().size() - before, name);
		});
		int tabs = CreativeModeTabs.m_257478_().size();
		modBus.post(new RegisterEvent(Registries.f_279569_, null));
		count(lines, CreativeModeTabs.m_257478_().size() - tabs, "creative tabs");
		RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
		modBus.post(capabilities);
		capabilities.getRegistered().forEach(type -> lines.add("capability " + type.getName()));
		modBus.post(new EntityAttributeCreationEvent());
		modBus.post(new EntityAttributeModificationEvent());
		// These setup events run inline, and ParallelDispatchEvent runs queued work at once, where
		// Forge dispatches them on worker threads and runs enqueued work later on the main thread.
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
		RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
		modBus.post(keys);
		keys.getRegistered().forEach(key -> lines.add("key mapping " + key.m_90860_()));
		modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		Minecraft.m_91087_().m_91290_().createRenderers();
		return lines;
	}

	private static void count(List<String> lines, int count, String what) {
		if (count > 0)
			lines.add("registered " + count + " " + what);
	}

	private static List<Class<?>> scan() {
		ClassLoader loader = ModLoader.class.getClassLoader();
		Set<String> names = new TreeSet<>();
		try {
			for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				if (url.getProtocol().equals("file")) {
					Path base = Path.of(url.toURI()).getParent().getParent();
					try (Stream<Path> files = Files.walk(base)) {
						files.map(p -> base.relativize(p).toString().replace('\\', '/')).forEach(names::add);
					}
				} else if (url.getProtocol().equals("jar")) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						jar.stream().map(JarEntry::getName).forEach(names::add);
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			if (!name.endsWith(".class") || name.endsWith("-info.class"))
				continue;
			try {
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			} catch (ClassNotFoundException | LinkageError e) {
				// not loadable here (e.g. a test class without its libraries): not a mod class
			}
		}
		return classes;
	}
}
