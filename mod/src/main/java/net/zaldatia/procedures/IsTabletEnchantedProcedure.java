/*
 * Returns whether the item stack reports itself enchanted through m_41793_; a stack that does not
 * gives false.
 */
package net.zaldatia.procedures;

import net.minecraft.world.item.ItemStack;

public class IsTabletEnchantedProcedure {
	public static boolean execute(ItemStack itemstack) {
		if (itemstack.m_41793_())
			return true;
		return false;
	}
}
