// Stand-in for the game (Minecraft/Forge/brigadier): an attribute modifier. Not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
	private final double f_22197_;
	private final Operation f_22198_;
	private final String f_22199_;
	private final UUID f_22200_;

	public AttributeModifier(UUID id, String name, double amount, Operation operation) {
		this.f_22200_ = id;
		this.f_22199_ = name;
		this.f_22197_ = amount;
		this.f_22198_ = operation;
	}

	public AttributeModifier(String name, double amount, Operation operation) {
		this(UUID.randomUUID(), name, amount, operation);
	}

	public UUID m_22209_() {
		return f_22200_;
	}

	public Operation m_22217_() {
		return f_22198_;
	}

	public double m_22218_() {
		return f_22197_;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AttributeModifier m && m.f_22200_.equals(f_22200_);
	}

	@Override
	public int hashCode() {
		return f_22200_.hashCode();
	}

	/**
	 * This is shorter than the game's text, which labels the amount, operation, name and id.
	 */
	@Override
	public String toString() {
		return f_22199_ + " " + f_22198_ + " " + f_22197_;
	}

	public enum Operation {
		ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
	}
}
