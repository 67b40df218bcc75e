/*
 * Cancels the use-item key on the client while the local player's synced capability has
 * CanRightClick false, so the item use never starts and the hand does not swing.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class RightClickStateMachineProcedure {
	@SubscribeEvent
	static void onRightClick(InputEvent.InteractionKeyMappingTriggered event) {
		if (event.isCanceled())
			return;
		if (event.isUseItem()) {
			Player player = Minecraft.m_91087_().f_91074_;
			// Without the capability, a freshly built PlayerVariables supplies the flag, so the
			// check never dereferences an empty result.
			if (!player.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CanRightClick) {
				event.setCanceled(true);
				event.setSwingHand(false);
			}
		}
	}
}
