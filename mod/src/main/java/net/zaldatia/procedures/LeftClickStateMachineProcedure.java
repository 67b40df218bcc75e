/*
 * Client-side gate on the attack key. When the player's CanLeftClick flag is false, the attack
 * input is cancelled and the swing is suppressed; otherwise the event passes through untouched.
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
public class LeftClickStateMachineProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onLeftClick(InputEvent.InteractionKeyMappingTriggered event) {
		// Events that another handler has already cancelled are left alone.
		if (event.isCanceled())
			return;
		if (!event.isAttack())
			return;
		Player entity = Minecraft.m_91087_().f_91074_;
		// When the capability is absent, a freshly constructed PlayerVariables supplies the flag,
		// so its default CanLeftClick value decides the outcome.
		boolean canLeftClick = (entity).getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).CanLeftClick;
		if (!canLeftClick) {
			event.setCanceled(true);
			event.setSwingHand(false);
		}
	}
}
