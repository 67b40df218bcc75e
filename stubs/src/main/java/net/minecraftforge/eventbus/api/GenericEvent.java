// Stand-in for the game (Minecraft/Forge/brigadier): Forge's events with a type parameter; handlers of Event<X> get only those whose generic type is X. Not the real code.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
	private final Class<T> type;

	public GenericEvent(Class<T> type) {
		this.type = type;
	}

	public Class<T> getGenericType() {
		return type;
	}
}
