// Stand-in for the game (Minecraft/Forge/brigadier): a shader program. Not the real code.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
