// Stand-in for the game (Minecraft/Forge/brigadier): SwordItem. Not the real code.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Block handling is absent here: the game's sword mines cobwebs fast and loses two durability per
 * block broken.
 */
public class SwordItem extends TieredItem {
	private final float f_43266_;
	private final float f_43267_;

	public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
		super(tier, properties);
		this.f_43266_ = attackDamage + tier.m_6631_();
		this.f_43267_ = attackSpeed;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(1, attacker, e -> {
		});
		return true;
	}

	@Override
	public Map<Attribute, List<AttributeModifier>> m_7167_(EquipmentSlot slot) {
		return DiggerItem.modifiers(slot, f_43266_, f_43267_, "Weapon modifier");
	}
}
