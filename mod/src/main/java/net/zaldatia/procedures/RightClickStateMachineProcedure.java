/*
 * Client-side gate on the use-item key that mirrors the attack-key gate. When CanRightClick is
 * false, the input is cancelled and the hand does not swing.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RightClickStateMachineProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onRightClick(InputEvent.InteractionKeyMappingTriggered event) {
		if (event.isCanceled())
			return;
		// Only use-item triggers are handled here; attack and pick-block presses pass through.
		if (!event.isUseItem())
			return;
		Player entity = Minecraft.m_91087_().f_91074_;
		// A missing capability falls back to a new PlayerVariables, whose default CanRightClick
		// value then decides.
		boolean canRightClick = (entity).getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).CanRightClick;
		if (!canRightClick) {
			event.setCanceled(true);
			event.setSwingHand(false);
		}
	}
}
