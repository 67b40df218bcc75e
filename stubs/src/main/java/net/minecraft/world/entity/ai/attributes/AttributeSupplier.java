// Stand-in for the game (Minecraft/Forge/brigadier): the default attributes of an entity type. Not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> f_22241_;

	AttributeSupplier(Map<Attribute, Double> instances) {
		this.f_22241_ = Map.copyOf(instances);
	}

	public AttributeInstance m_22250_(Attribute attribute) {
		Double base = f_22241_.get(attribute);
		return base == null ? null : new AttributeInstance(attribute, base);
	}

	public static class Builder {
		private final Map<Attribute, Double> f_22259_ = new LinkedHashMap<>();

		public Builder() {
		}

		public Builder(AttributeSupplier supplier) {
			f_22259_.putAll(supplier.f_22241_);
		}

		public Builder m_22268_(Attribute attribute, double value) {
			// The builder stays usable after m_22265_ here; the game throws on adding to a builder
			// that is already built.
			f_22259_.put(attribute, value);
			return this;
		}

		public Builder m_22266_(Attribute attribute) {
			return m_22268_(attribute, attribute.m_22082_());
		}

		public AttributeSupplier m_22265_() {
			return new AttributeSupplier(f_22259_);
		}
	}
}
