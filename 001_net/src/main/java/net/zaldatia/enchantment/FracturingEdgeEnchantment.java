/*
 * Defines a level-3 enchantment allowed at the table only on the mod's six combat pickaxes, one
 * per material tier. It does not override the compatibility check, so it names no enchantments it
 * excludes, unlike the aspect classes.
 */
package net.zaldatia.enchantment;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.ItemLike;

public class FracturingEdgeEnchantment extends Enchantment {
	public FracturingEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	// Maximum level
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Only these six stacks pass, so any vanilla item and the mod's combat hoes and shovels
		// fail this check.
		return Ingredient.m_43927_(new ItemStack[] {
				new ItemStack((ItemLike) ZaldaTiaModItems.WOODEN_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.STONE_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.GOLDEN_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.IRON_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.DIAMOND_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.NETHERITE_COMBAT_PICKAXE.get()) }).test(itemstack);
	}
}
