// Stand-in for the game (Minecraft/Forge/brigadier): Forge's event bus. Not the real code.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	void register(Object target);

	boolean post(Event event);
}
