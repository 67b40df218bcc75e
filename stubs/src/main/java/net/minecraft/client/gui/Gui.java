// Stand-in for the game (Minecraft/Forge/brigadier): the in-game HUD. Not the real code.
package net.minecraft.client.gui;

public class Gui extends GuiComponent {
}
