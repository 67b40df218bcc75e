// Stand-in for the game (Minecraft/Forge/brigadier): Holder, a registry entry with its key. Not the real code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public interface Holder<T> {
	T m_203334_();

	boolean m_203565_(ResourceKey<T> key);

	boolean m_203656_(TagKey<T> tag);

	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public T m_203334_() {
			return value;
		}

		@Override
		public boolean m_203565_(ResourceKey<T> key) {
			return this.key.equals(key);
		}

		@Override
		public boolean m_203656_(TagKey<T> tag) {
			return TagLoader.contains(tag, key.m_135782_());
		}
	}
}
