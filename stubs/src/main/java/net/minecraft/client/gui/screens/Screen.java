// Stand-in for the game (Minecraft/Forge/brigadier): a GUI screen. Not the real code.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
