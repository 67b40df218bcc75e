// Stand-in for the game (Minecraft/Forge/brigadier): particle engine: providers by type, sprite sets from assets/<ns>/particles/<name>.json, live particles, ticking. Not the real code.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.RenderLog;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();

	public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) {
		this.providers.put(type, provider);
	}

	/**
	 * Reads the sprite list from the description file when the provider is registered, whereas the
	 * game fills sprite sets later, when resources load.
	 */
	public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
		ResourceLocation description = new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json");
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		if (RenderLog.load(description)) {
			try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream("assets/" + id.m_135827_() + "/" + description.m_135815_())) {
				for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
					ResourceLocation name = new ResourceLocation(texture.getAsString());
					sprites.add(new TextureAtlasSprite(new ResourceLocation(name.m_135827_(), "particle/" + name.m_135815_())));
				}
			} catch (Exception e) {
				throw new IllegalStateException("Bad particle description " + description, e);
			}
		}
		this.m_107381_(type, registration.m_107419_(new Sprites(sprites)));
	}

	public boolean hasProvider(ParticleType<?> type) {
		return this.providers.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) this.providers.get(options.m_6012_());
		Particle particle = provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xSpeed, ySpeed, zSpeed);
		// The particle is live at once; the game queues new particles and adds them on the next
		// tick.
		if (particle != null)
			this.particles.add(particle);
		return particle;
	}

	public void m_107388_() {
		for (Particle particle : List.copyOf(this.particles))
			particle.m_5989_();
		this.particles.removeIf(particle -> !particle.m_107276_());
	}

	public List<Particle> live() {
		return Collections.unmodifiableList(this.particles);
	}

	public void render() {
		for (Particle p : this.particles) {
			if (p instanceof TextureSheetParticle t && t.f_108321_ != null)
				RenderLog.load(new ResourceLocation(t.f_108321_.name().m_135827_(), "textures/" + t.f_108321_.name().m_135815_() + ".png"));
			RenderLog.LINES.add(String.format(Locale.ROOT, "particle %s%s at %.2f %.2f %.2f age %d/%d", p.getClass().getSimpleName(), p instanceof TextureSheetParticle t && t.f_108321_ != null ? " sprite " + t.f_108321_.name() : "", p.f_107212_, p.f_107213_, p.f_107214_, p.f_107224_, p.f_107225_));
		}
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> m_107419_(SpriteSet sprites);
	}

	private record Sprites(List<TextureAtlasSprite> sprites) implements SpriteSet {
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			// Guards an empty list and a zero lifetime, where the game throws; with 4 sprites, age
			// 10 and lifetime 20, the index is 10*3/20 = 1.
			return this.sprites.isEmpty() ? null : this.sprites.get(age * (this.sprites.size() - 1) / Math.max(lifetime, 1));
		}

		public TextureAtlasSprite m_213979_(RandomSource random) {
			return this.sprites.isEmpty() ? null : this.sprites.get(random.m_188503_(this.sprites.size()));
		}
	}
}
