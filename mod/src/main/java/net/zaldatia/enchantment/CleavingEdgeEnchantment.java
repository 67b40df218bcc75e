/*
 * A common enchantment in the BREAKABLE category whose m_6586_ returns 3 and which keeps the
 * inherited compatibility check. The enchanting table offers it only to six combat axe items
 * registered by this mod, or to stacks in one forge combat-axe tag.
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

public class CleavingEdgeEnchantment extends Enchantment {
	public CleavingEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	/**
	 * Each m_43927_ ingredient wraps a fresh ItemStack of one registered axe. The compound accepts
	 * a stack if any of the seven ingredients match, so an item added to the forge tag qualifies
	 * with no code change.
	 */
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		return CompoundIngredient.of(Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.IRON_COMBAT_AXE.get())), 
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.STONE_COMBAT_AXE.get())), 
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_AXE.get())),
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_AXE.get())), 
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_AXE.get())), 
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_AXE.get())), 
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:cr_combataxe")))).test(itemstack);
	}
}
