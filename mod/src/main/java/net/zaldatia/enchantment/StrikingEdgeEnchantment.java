/*
 * Defines a common BREAKABLE enchantment whose m_6586_ always returns 3. It relies on the
 * inherited m_5975_ check and can be applied at the table only to the NETHERITE_WHIP item.
 */
package net.zaldatia.enchantment;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class StrikingEdgeEnchantment extends Enchantment {
	public StrikingEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Only a stack of the NETHERITE_WHIP item passes. There is no tag fallback, so other items
		// never qualify at the table.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.NETHERITE_WHIP.get())})
				.test(itemstack);
	}
}
