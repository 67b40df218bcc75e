// Stand-in for the game (Minecraft/Forge/brigadier): DiggerItem, a tool with attack damage and speed in the main hand. Not the real code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Mining is absent here: the game's digger gives its tier's speed on blocks in its mineable tag
 * and loses one durability per block mined.
 */
public class DiggerItem extends TieredItem {
	private final float f_40982_;
	private final float f_40983_;

	public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Item.Properties properties) {
		super(tier, properties);
		this.f_40982_ = attackDamage + tier.m_6631_();
		this.f_40983_ = attackSpeed;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(2, attacker, e -> {
		});
		return true;
	}

	@Override
	public Map<Attribute, List<AttributeModifier>> m_7167_(EquipmentSlot slot) {
		return modifiers(slot, f_40982_, f_40983_, "Tool modifier");
	}

	static Map<Attribute, List<AttributeModifier>> modifiers(EquipmentSlot slot, double damage, double speed, String name) {
		Map<Attribute, List<AttributeModifier>> map = new HashMap<>();
		if (slot == EquipmentSlot.MAINHAND) {
			map.put(Attributes.f_22281_, List.of(new AttributeModifier(f_41374_, name, damage, AttributeModifier.Operation.ADDITION)));
			map.put(Attributes.f_22283_, List.of(new AttributeModifier(f_41375_, name, speed, AttributeModifier.Operation.ADDITION)));
		}
		return map;
	}
}
