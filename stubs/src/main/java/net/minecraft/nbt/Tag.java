// Stand-in for the game (Minecraft/Forge/brigadier): Tag, an NBT value. Not the real code.
package net.minecraft.nbt;

public interface Tag {
	Tag m_6426_();
}
