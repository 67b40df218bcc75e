/*
 * Defines one client key mapping and turns its press and release changes into BlockKeybindMessage
 * calls, each sent to the server and also applied locally through pressAction. A press sends type
 * 0 with dt 0, and a release sends type 1 with the milliseconds held. The nested listener, on the
 * default Forge bus where tick events are posted, calls the mapping's m_90859_ each client tick
 * while f_91080_ is null; it checks no phase, so it runs for both tick phases.
 */
package net.zaldatia.init;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.network.BlockKeybindMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldaTiaModKeyMappings {
	public static final KeyMapping BLOCK_KEYBIND = new KeyMapping("key.combat_reborn.block_keybind", 86, "key.categories.gameplay") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only a change of state counts; repeated calls with the same value skip both branches
			// and send nothing.
			if (this.isDownOld != isDown && isDown) {
				int dt = 0;
				ZaldaTiaMod.PACKET_HANDLER.sendToServer(new BlockKeybindMessage(0, dt));
				BlockKeybindMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, dt);
				BLOCK_KEYBIND_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// BLOCK_KEYBIND_LASTPRESS was set by the matching press, so holding from 1000 ms
				// to 1350 ms gives dt = 350.
				int dt = (int) (System.currentTimeMillis() - BLOCK_KEYBIND_LASTPRESS);
				ZaldaTiaMod.PACKET_HANDLER.sendToServer(new BlockKeybindMessage(1, dt));
				BlockKeybindMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	private static long BLOCK_KEYBIND_LASTPRESS = 0;

	@SubscribeEvent
		public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
			event.register(ZaldaTiaModKeyMappings.BLOCK_KEYBIND);
		}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				ZaldaTiaModKeyMappings.BLOCK_KEYBIND.m_90859_();
			}
		}
	}
}
