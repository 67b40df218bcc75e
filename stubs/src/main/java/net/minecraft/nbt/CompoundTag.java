// Stand-in for the game (Minecraft/Forge/brigadier): CompoundTag, named NBT values (booleans kept as bytes, numbers read across types as the game does). Not the real code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	/**
	 * Holds plain Java numbers and strings rather than tag objects for them.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();

	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	public void m_128365_(String key, Tag value) {
		values.put(key, value);
	}

	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void m_128376_(String key, short value) {
		values.put(key, value);
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public double m_128459_(String key) {
		return values.get(key) instanceof Number n ? n.doubleValue() : 0;
	}

	public int m_128451_(String key) {
		return values.get(key) instanceof Number n ? n.intValue() : 0;
	}

	public boolean m_128471_(String key) {
		return values.get(key) instanceof Number n && n.byteValue() != 0;
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public CompoundTag m_128469_(String key) {
		return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
	}

	/**
	 * The element type argument is ignored; the game returns an empty list when the stored list
	 * holds another tag type.
	 */
	public ListTag m_128437_(String key, int type) {
		return values.get(key) instanceof ListTag l ? l : new ListTag();
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag t && t.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		values.forEach((k, v) -> {
			if (sb.length() > 1)
				sb.append(',');
			sb.append(k).append(':');
			if (v instanceof Double)
				sb.append(v).append('d');
			else if (v instanceof Byte)
				sb.append(v).append('b');
			else if (v instanceof Short)
				sb.append(v).append('s');
			else if (v instanceof String s)
				sb.append('"').append(s.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			else
				sb.append(v);
		});
		return sb.append('}').toString();
	}
}
