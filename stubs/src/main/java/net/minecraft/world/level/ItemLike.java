// Stand-in for the game (Minecraft/Forge/brigadier): ItemLike. Not the real code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item m_5456_();
}
