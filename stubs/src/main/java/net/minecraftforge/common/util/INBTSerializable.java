// Stand-in for the game (Minecraft/Forge/brigadier): Forge's NBT save/load interface. Not the real code.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
	T serializeNBT();

	void deserializeNBT(T nbt);
}
