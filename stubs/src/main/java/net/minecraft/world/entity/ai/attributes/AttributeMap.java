// Stand-in for the game (Minecraft/Forge/brigadier): an entity's attributes. Not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> f_22139_ = new HashMap<>();
	private final AttributeSupplier f_22141_;

	public AttributeMap(AttributeSupplier supplier) {
		this.f_22141_ = supplier;
	}

	public AttributeInstance m_22146_(Attribute attribute) {
		return f_22139_.computeIfAbsent(attribute, f_22141_::m_22250_);
	}

	public void m_22161_(Map<Attribute, List<AttributeModifier>> modifiers) {
		modifiers.forEach((attribute, list) -> {
			AttributeInstance instance = m_22146_(attribute);
			if (instance != null)
				list.forEach(instance::m_22130_);
		});
	}

	public void m_22178_(Map<Attribute, List<AttributeModifier>> modifiers) {
		modifiers.forEach((attribute, list) -> {
			AttributeInstance instance = m_22146_(attribute);
			if (instance != null)
				list.forEach(m -> {
					instance.m_22130_(m);
					instance.m_22125_(m);
				});
		});
	}
}
