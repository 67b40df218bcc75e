// Stand-in for the game (Minecraft/Forge/brigadier): Forge's RegisterKeyMappingsEvent (mod bus). Not the real code.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.List;

public class RegisterKeyMappingsEvent extends Event {
	private final List<KeyMapping> registered = new ArrayList<>();

	/**
	 * Only collected here; Forge adds the key to the game's options.
	 */
	public void register(KeyMapping key) {
		registered.add(key);
	}

	public List<KeyMapping> getRegistered() {
		return registered;
	}
}
