// Stand-in for the game (Minecraft/Forge/brigadier): Forge's FMLCommonSetupEvent (mod bus). Not the real code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
