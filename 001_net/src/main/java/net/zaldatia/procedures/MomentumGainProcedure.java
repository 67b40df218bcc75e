/*
 * Adjusts a player's movement speed on every living tick from a per-player Momentum value kept in
 * the mod's player capability. Each tick the handler removes the old bonus (Momentum × 0.00025)
 * from the base movement speed attribute. It then updates Momentum, raising it when both entity
 * checks pass and decaying it toward 0 when the first check fails, and adds the bonus back for the
 * new value. Every Momentum write goes through the capability and is followed by a resync.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class MomentumGainProcedure {
	/**
	 * Fires for every living entity each tick; non-players fall through the instanceof check in
	 * execute.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * Lets other procedures run the same update without an event; the event argument is never read
	 * by the update itself.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double BaseSpeed = 0;
		double NewSpeed = 0;
		// Only players carry Momentum. The removal below must use the Momentum from before the
		// update: if it ran afterwards, the subtracted and added bonuses would differ and the base
		// speed would drift every tick.
		if (entity instanceof Player) {
			// remove the speed bonus granted by the current momentum before it changes
			((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed")))
					.m_22100_(((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed"))).m_22115_()
							- entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum * 0.00025);
			// Both checks passing grows Momentum. If the first passes but the second fails,
			// Momentum stays as it is for this tick, because the else-if only covers the first
			// check failing.
			if (((Entity) entity).m_20142_() && entity.m_20096_()) {
				{
					// Gain per tick is 0.5 plus FlourishDecay/100. With FlourishDecay 50 that is
					// 1.0, so the cap of 120 is reached from 0 in 120 ticks; with FlourishDecay 0
					// it takes 240. Reads fall back to a fresh default, but the ifPresent write
					// happens only if the capability exists.
					double _setval = entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum + 0.5
							+ entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).FlourishDecay / 100;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Momentum = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Clamps at 120, so the largest speed bonus is 120 × 0.00025 = 0.03.
				if (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum >= 120) {
					double _setval = 120;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Momentum = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (!((Entity) entity).m_20142_()) {
				// Skipping when Momentum is exactly 0 avoids a write and resync on every idle
				// tick.
				if (!(entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum == 0)) {
					{
						// Decays 1.5 per tick, so a full 120 drains in 80 ticks.
						double _setval = entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum - 1.5;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Momentum = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// A value such as 1.0 − 1.5 = −0.5 would go negative, so it is clamped back to
					// 0.
					if (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum < 0) {
						double _setval = 0;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Momentum = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
			// apply the speed bonus for the updated momentum
			((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed")))
					.m_22100_(((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed"))).m_22115_()
							+ entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).Momentum * 0.00025);
		}
	}
}
