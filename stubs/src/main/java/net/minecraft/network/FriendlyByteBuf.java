// Stand-in for the game (Minecraft/Forge/brigadier): the network buffer; keeps the written values in order (no bytes). Not the real code.
package net.minecraft.network;

import net.minecraft.nbt.CompoundTag;

import java.util.ArrayList;
import java.util.List;

public class FriendlyByteBuf {
	private final List<Object> values = new ArrayList<>();
	private int readerIndex;

	private Object read() {
		if (readerIndex >= values.size())
			throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + values.size() + ")");
		return values.get(readerIndex++);
	}

	public FriendlyByteBuf writeInt(int value) {
		values.add(value);
		return this;
	}

	public int readInt() {
		return (Integer) read();
	}

	public FriendlyByteBuf m_130079_(CompoundTag nbt) {
		values.add(nbt);
		return this;
	}

	public CompoundTag m_130260_() {
		return (CompoundTag) read();
	}
}
