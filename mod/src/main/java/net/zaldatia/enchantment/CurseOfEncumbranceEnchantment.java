/*
 * Very rare weapon-category enchantment that answers true to the parameterless boolean check. Its
 * enchanting-table test accepts only items in the vanilla swords tag or in one of the four
 * combat_reborn combat tool tags.
 */
package net.zaldatia.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class CurseOfEncumbranceEnchantment extends Enchantment {
	public CurseOfEncumbranceEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean m_6589_() {
		return true;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Builds the compound ingredient again on every call and tests the stack against the union
		// of the five tags. An item in any one tag passes, and an item in none of them fails.
		return CompoundIngredient.of(new Ingredient[]{Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:swords"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_shovel"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_pickaxe"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_hoe"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_axe")))})
				.test(itemstack);
	}
}
