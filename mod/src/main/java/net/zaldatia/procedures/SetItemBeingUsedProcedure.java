/*
 * When a living entity starts using an item, stores that ItemStack as ItemBeingUsed in the
 * entity's player-variables capability and resets ItemUsageTime to 0, calling syncPlayerVariables
 * after each write. An entity without the capability is skipped by ifPresent, so nothing changes
 * for it.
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
public class SetItemBeingUsedProcedure {
	@SubscribeEvent
	public static void onUseItemStart(LivingEntityUseItemEvent.Start event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity(), event.getItem());
		}
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		execute(null, entity, itemstack);
	}

	private static void execute(@Nullable Event event, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ItemBeingUsed = itemstack;
			capability.syncPlayerVariables(entity);
		});
		// The two writes run as separate capability lookups, so syncPlayerVariables runs twice per
		// call, and the first sync still carries the previous ItemUsageTime alongside the new
		// stack.
		double itemUsageTime = 0;
		entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ItemUsageTime = itemUsageTime;
			capability.syncPlayerVariables(entity);
		});
	}
}
