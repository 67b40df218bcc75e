// Stand-in for the game (Minecraft/Forge/brigadier): Forge's FMLConstructModEvent (mod bus). Not the real code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLConstructModEvent extends ParallelDispatchEvent {
}
