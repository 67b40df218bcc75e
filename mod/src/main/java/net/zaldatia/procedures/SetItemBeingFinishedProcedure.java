/*
 * When an entity stops using an item early, clears its tracked use state: ItemBeingUsed becomes
 * the empty stack and ItemUsageTime 0. Each value is written through the player-variables
 * capability and synced at once, so every call sends two syncs.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetItemBeingFinishedProcedure {
	@SubscribeEvent
	public static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity());
		}
	}

	/**
	 * Entry for direct calls; the private overload never reads the event, so both paths behave the
	 * same.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		ItemStack itemBeingUsed = ItemStack.f_41583_;
		// Entities without the capability skip both writes silently.
		entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ItemBeingUsed = itemBeingUsed;
			capability.syncPlayerVariables(entity);
		});
		double itemUsageTime = 0;
		entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ItemUsageTime = itemUsageTime;
			capability.syncPlayerVariables(entity);
		});
	}
}
