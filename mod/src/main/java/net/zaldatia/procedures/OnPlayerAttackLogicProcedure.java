/*
 * After a player attacks an entity, resets the per-player attack state held in
 * PLAYER_VARIABLES_CAPABILITY. The work is deferred through ZaldaTiaMod.queueServerWork with a
 * delay of 1. The event handler and the public two-argument execute both lead into the private
 * execute, which changes state only on the entity passed in.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnPlayerAttackLogicProcedure {


	@SubscribeEvent
	public static void onAttackEntityEvent(AttackEntityEvent event) {
		// For AttackEntityEvent this is the attacking player, not the target.
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			execute(event, entity.m_9236_(), entity);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The lambda captures the entity, so the m_6084_ check runs when the queued work fires
		// rather than at attack time.
		ZaldaTiaMod.queueServerWork(1, () -> {
			if (entity.m_6084_()) {
				// Each ifPresent does nothing when the entity has no such capability.
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.LeftClickLogic = false;
					capability.AttackStrengthNumeric = 0;
					capability.syncPlayerVariables(entity);
				});
				// For a Player, the false set just above is overwritten at once. The net state is
				// LeftClickLogic true and AttackStrengthNumeric 0, synced twice; a non-player
				// keeps LeftClickLogic false.
				if (entity instanceof Player) {
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.LeftClickLogic = true;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		});
	}
}
