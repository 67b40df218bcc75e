/*
 * Defines a common VANISHABLE enchantment whose m_6586_ always returns 3. It rejects only this
 * instance and REPULSION. Its table items are the same two items and shields tag that
 * RepulsionEnchantment uses.
 */
package net.zaldatia.enchantment;

import java.util.List;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class RetributionEnchantment extends Enchantment {
	public RetributionEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.VANISHABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// Mirrors the check in RepulsionEnchantment, so the two can never be paired whichever one
		// is asked. Adding a third exclusive enchantment would need edits in both lists.
		return (this != ench && !List.of(ZaldaTiaModEnchantments.REPULSION.get()).contains(ench));
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Passes for Items.f_42740_, for SHIELD_ENCHANT_TABLET, or for anything tagged
		// minecraft:shields. If any one of the three matches, the compound matches.
		return CompoundIngredient.of(new Ingredient[]{Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42740_)}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.SHIELD_ENCHANT_TABLET.get())}),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:shields")))}).test(itemstack);
	}
}
