// Stand-in for the game (Minecraft/Forge/brigadier): a world: its entities, registries, damage sources, and a recorder of sounds, particles and level events. Not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level implements LevelAccessor {
	public final RandomSource f_46441_ = RandomSource.m_216335_(0);
	public final List<String> recorded = new ArrayList<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final DamageSources damageSources = new DamageSources(registryAccess);

	@Override
	public boolean m_5776_() {
		return false;
	}

	@Override
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	public long m_46467_() {
		return gameTime;
	}

	public abstract List<? extends Player> m_6907_();

	public boolean m_7967_(Entity entity) {
		// The entity gets this level and joins a flat list after the Forge join event, with none
		// of the game's chunk storage or duplicate-UUID check.
		entity.f_19853_ = this;
		if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this)))
			return false;
		entities.add(entity);
		return true;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities)
			if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	/**
	 * Sounds are only appended as text to recorded, and nothing is played or sent to players.
	 */
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		record("sound " + (sound == null ? null : sound.m_11660_()), x, y, z);
	}

	/**
	 * The game's base Level does nothing here, but this stub records it like any other sound.
	 */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		record("particle " + ForgeRegistries.PARTICLE_TYPES.getKey(particle.m_6012_()) + " x1", x, y, z);
	}

	@Override
	public void m_46796_(int type, BlockPos pos, int data) {
		record("event " + type + " data " + data, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}

	protected void record(String what, double x, double y, double z) {
		recorded.add(String.format(Locale.ROOT, "%s at %.2f %.2f %.2f", what, x, y, z));
	}
}
