/*
 * Defines a common BREAKABLE enchantment whose m_6586_ always returns 3. There is no m_5975_
 * override, so the inherited check from Enchantment decides which other enchantments it rejects.
 * Its table eligibility is the same six combat shovels and tag that HeroismEnchantment uses.
 */
package net.zaldatia.enchantment;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class SeismicEdgeEnchantment extends Enchantment {
	public SeismicEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Each listed shovel gets its own single-item ingredient, and the forge:cr_combatshovel
		// tag catches any other tagged items. A stack passes if it matches any one of the seven.
		return CompoundIngredient.of(new Ingredient[]{Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get())}),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:cr_combatshovel")))}).test(itemstack);
	}
}
