// Stand-in for the game (Minecraft/Forge/brigadier): game renderer (its shaders). Not the real code.
package net.minecraft.client.renderer;

public class GameRenderer {
	private static final ShaderInstance positionTexShader = new ShaderInstance();

	public static ShaderInstance m_172817_() {
		return positionTexShader;
	}
}
