// Stand-in for the game (Minecraft/Forge/brigadier): an entity's value of one attribute. Not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds a base value and modifiers by id and recomputes the clamped value on every read, without
 * Minecraft's cached value or its saved set of permanent modifiers.
 */
public class AttributeInstance {
	private final Attribute f_22087_;
	private final Map<UUID, AttributeModifier> f_22089_ = new LinkedHashMap<>();
	private double f_22091_;

	public AttributeInstance(Attribute attribute, double baseValue) {
		this.f_22087_ = attribute;
		this.f_22091_ = baseValue;
	}

	public double m_22115_() {
		return f_22091_;
	}

	public void m_22100_(double value) {
		this.f_22091_ = value;
	}

	public AttributeModifier m_22111_(UUID id) {
		return f_22089_.get(id);
	}

	public boolean m_22109_(AttributeModifier modifier) {
		return f_22089_.containsKey(modifier.m_22209_());
	}

	public void m_22125_(AttributeModifier modifier) {
		if (f_22089_.putIfAbsent(modifier.m_22209_(), modifier) != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
	}

	public void m_22118_(AttributeModifier modifier) {
		m_22125_(modifier);
	}

	public void m_22130_(AttributeModifier modifier) {
		m_22120_(modifier.m_22209_());
	}

	public void m_22120_(UUID id) {
		f_22089_.remove(id);
	}

	public double m_22135_() {
		double base = f_22091_;
		for (AttributeModifier m : f_22089_.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				base += m.m_22218_();
		double value = base;
		for (AttributeModifier m : f_22089_.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				value += base * m.m_22218_();
		for (AttributeModifier m : f_22089_.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				value *= 1 + m.m_22218_();
		return f_22087_.m_6740_(value);
	}
}
