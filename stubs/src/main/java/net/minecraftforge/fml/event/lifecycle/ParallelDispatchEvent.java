// Stand-in for the game (Minecraft/Forge/brigadier): Forge's base of the mod lifecycle events; queued work runs at once. Not the real code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
	public void enqueueWork(Runnable work) {
		work.run();
	}
}
