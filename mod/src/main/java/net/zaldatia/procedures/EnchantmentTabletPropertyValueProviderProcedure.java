/*
 * Turns the boolean from itemstack.m_41793_() into the number 1 or 0, returned as a double.
 */
package net.zaldatia.procedures;

import net.minecraft.world.item.ItemStack;

public class EnchantmentTabletPropertyValueProviderProcedure {
	public static double execute(ItemStack itemstack) {
		if (itemstack.m_41793_()) {
			return 1;
		}
		return 0;
	}
}
