/*
 * Writes 0 under the key "Mode" and false under the key "Set" through the object that m_41784_()
 * returns.
 */
package net.zaldatia.procedures;

import net.minecraft.world.item.ItemStack;

public class EnchantmentTabletSetProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128347_("Mode", 0);
		itemstack.m_41784_().m_128379_("Set", false);
	}
}
