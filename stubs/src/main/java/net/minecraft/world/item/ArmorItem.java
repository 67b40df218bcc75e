// Stand-in for the game (Minecraft/Forge/brigadier): an armour item: worn in one slot, it gives its armour and toughness. Not the real code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
	private final EquipmentSlot slot;
	private final int defense;
	private final float toughness;

	public ArmorItem(EquipmentSlot slot, int defense, float toughness, Item.Properties properties) {
		super(properties);
		this.slot = slot;
		this.defense = defense;
		this.toughness = toughness;
	}

	@Override
	public Map<Attribute, List<AttributeModifier>> m_7167_(EquipmentSlot slot) {
		Map<Attribute, List<AttributeModifier>> map = new HashMap<>();
		if (slot == this.slot) {
			// The game uses a fixed UUID per armour slot, not one hashed from the slot name, and
			// adds knockback resistance where the material has it.
			UUID id = UUID.nameUUIDFromBytes(("Armor modifier " + slot).getBytes());
			map.put(Attributes.f_22284_, List.of(new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION)));
			map.put(Attributes.f_22285_, List.of(new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION)));
		}
		return map;
	}
}
