// Stand-in for the game (Minecraft/Forge/brigadier): SharedSuggestionProvider. Not the real code.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
	boolean m_6761_(int level);
}
