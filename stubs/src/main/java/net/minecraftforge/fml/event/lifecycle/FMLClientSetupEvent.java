// Stand-in for the game (Minecraft/Forge/brigadier): Forge's FMLClientSetupEvent (mod bus). Not the real code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
