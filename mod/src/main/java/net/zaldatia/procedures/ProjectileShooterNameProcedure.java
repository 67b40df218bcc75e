/*
 * Handles every entity that joins a level: for a Projectile whose m_19749_() is not null, and only
 * when world.m_5776_() is false, it writes the string of that result's m_5446_() under the key
 * ShooterName in the projectile's persistent data. Other entities pass through untouched.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ProjectileShooterNameProcedure {
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		execute(event, event.getLevel(), event.getEntity());
	}

	/**
	 * Entry for callers outside the event bus; it passes a null event to the private overload.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The pattern match binds _projEnt only for Projectile instances, so any other entity
		// type, or a null m_19749_(), leaves the persistent data unchanged.
		if (!world.m_5776_() && entity instanceof Projectile _projEnt && _projEnt.m_19749_() != null)
			entity.getPersistentData().m_128359_("ShooterName", _projEnt.m_19749_().m_5446_().getString());
	}
}
