/*
 * When a living entity stops using a shield whose stack value under "cooldown" is not above 0, the
 * code applies a 40 item cooldown to players. It also sets the player-variables capability's
 * BlockCooldown and MaxBlockCooldown to 40, syncing after each write.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ShieldNerfProcedure {
	@SubscribeEvent
	public static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
		// Null events or entities are ignored before any work.
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity(), event.getItem());
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		execute(null, entity, itemstack);
	}

	private static void execute(@Nullable Event event, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A cooldown value of zero or below passes; any positive value skips the whole penalty.
		if (((itemstack.m_41720_()) instanceof ShieldItem) && !(itemstack.m_41784_().m_128459_("cooldown") > 0)) {
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), (int) 40);
			{
				double _setval = 40;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.BlockCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// BlockCooldown is read back after the first block wrote 40, so MaxBlockCooldown
				// also becomes 40. Without a capability, the default object is read, but ifPresent
				// below writes nothing.
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.MaxBlockCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
