/*
 * On the END phase of each player tick, looks at every entity in a 16.0-sized box built around the
 * player and emits server particles on those flagged in persistent data or with m_146888_ above
 * 20. Each player triggers the scan on its own, so an entity near two players gets particles twice
 * per tick. On a level that is not a ServerLevel nothing is emitted.
 */
package net.zaldatia.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RangeFeedParticlesProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the scan runs once per player tick, not twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Public entry without an event; it forwards to the same logic with a null event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			// The predicate accepts every entity found. Sorting by squared distance only changes
			// the order in which particles are sent, not which ones are sent.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16.0), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				if (entityiterator != null) {
					// The three flag checks are independent, so an entity carrying several flags
					// gets each particle type in the same tick.
					if (entityiterator.getPersistentData().m_128471_("GustProjectile") && world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123796_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 1, 0, 0, 0, 0.02);
					if (entityiterator.getPersistentData().m_128471_("FrostProjectile") && world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 1, 0, 0, 0,
								0.02);
					// Earthen projectiles get 3 particles per tick; gust and frost get 1.
					if (entityiterator.getPersistentData().m_128471_("EarthenProjectile") && world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123783_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 3, 0, 0, 0, 0.02);
					// The count is m_146888_ divided by 40 in integer arithmetic: 100 gives 2,
					// while values from 21 to 39 pass the check but give a count of 0. Particles
					// rise to 0.85 of the entity's m_20206_ above its position.
					if (entityiterator.m_146888_() > 20 && world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), entityiterator.m_20185_(),
								entityiterator.m_20186_() + entityiterator.m_20206_() * 0.85, entityiterator.m_20189_(),
								entityiterator.m_146888_() / 40, 0.05, 0.05, 0.05, 0.08);
				}
			}
		}
	}
}
