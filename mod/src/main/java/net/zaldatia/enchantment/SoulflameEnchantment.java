/*
 * Defines a common BOW-category enchantment. It has no m_6586_ override, so that value comes from
 * Enchantment. It rejects this instance and eleven listed enchantments, and it can be applied at
 * the table only to items tagged combat_reborn:ranged_item.
 */
package net.zaldatia.enchantment;

import java.util.List;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class SoulflameEnchantment extends Enchantment {
	public SoulflameEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, slots);
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// This is the same list as in LeechEnchantment with LEECH in place of SOULFLAME, so the
		// two rule each other out from both sides. Every .get() must resolve, because List.of
		// rejects null elements.
		return (this != ench && !List
				.of(ZaldaTiaModEnchantments.GALE_ASPECT.get(), ZaldaTiaModEnchantments.EARTH_ASPECT.get(), ZaldaTiaModEnchantments.FROST_ASPECT.get(),
						Enchantments.f_44981_, Enchantments.f_44958_, ZaldaTiaModEnchantments.GUST.get(), Enchantments.f_44990_,
						ZaldaTiaModEnchantments.FREEZE.get(), ZaldaTiaModEnchantments.SOUL_FIRE_ASPECT.get(),
						ZaldaTiaModEnchantments.LEECHING_ASPECT.get(), ZaldaTiaModEnchantments.LEECH.get())
				.contains(ench));
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Passes only for items in the combat_reborn:ranged_item tag. If that tag has no entries,
		// the enchantment is never offered at the table.
		return Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:ranged_item"))).test(itemstack);
	}
}
