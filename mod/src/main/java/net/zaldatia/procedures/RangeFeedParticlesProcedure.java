/*
 * At the end of each player tick, spawns server-side particles on entities near the player.
 * Entities in a cube reaching 16 blocks out from the player's position are collected and visited
 * nearest first. Each one is checked against five boolean persistent-data tags, and each tag has
 * its own particle, so an entity with several tags gets one particle per tag. Separately, any
 * entity other than the player whose m_146888_ value exceeds 20 has a 20% chance per tick of
 * showing snowflakes.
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
		// Restricting to the END phase makes this run once per tick rather than in both phases.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		// A zero-size box at the player's position is grown by 16 on every side, giving a 32-block
		// cube. The filter accepts everything, including the player. Sorting by squared distance
		// only changes the order in which particles are sent.
		List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16.0), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).collect(Collectors.toList());
		for (Entity entityiterator : foundEntities) {
			if (entityiterator.getPersistentData().m_128471_("GustProjectile")) {
				// Particles are only sent when the level is a ServerLevel, so this does nothing on
				// a client-side level.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0.02);
			}
			if (entityiterator.getPersistentData().m_128471_("FrostProjectile")) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0.02);
			}
			if (entityiterator.getPersistentData().m_128471_("EarthenProjectile")) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0.02);
			}
			if (entityiterator.getPersistentData().m_128471_("SoulFlameProjectile")) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0.02);
			}
			if (entityiterator.getPersistentData().m_128471_("LeechingProjectile")) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.BLOOD_POP.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0.02);
			}
			// The player is skipped here, and so is any entity at or below the 20 cutoff.
			if (entityiterator != null && entityiterator != entity && entityiterator.m_146888_() > 20 && (Math.random() < 0.2)) {
				// The count uses integer division by 40, so a value of 60 gives 1 and 100 gives 2,
				// while values from 21 to 39 give 0.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_() + entityiterator.m_20206_() * 0.85), (entityiterator.m_20189_()), (entityiterator.m_146888_() / 40), 0.2, 0.05, 0.2, 0.08);
			}
		}
	}
}
