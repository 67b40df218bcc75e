// Stand-in for the game (Minecraft/Forge/brigadier): CreativeModeTabs, every registered tab in order (DeferredRegister adds the mod's). Not the real code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTabs {
	/**
	 * Starts empty, with no vanilla tabs, unlike the game.
	 */
	private static final List<CreativeModeTab> TABS = new ArrayList<>();

	public static List<CreativeModeTab> m_257478_() {
		return TABS;
	}
}
