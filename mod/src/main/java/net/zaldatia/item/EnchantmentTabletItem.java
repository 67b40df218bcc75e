/*
 * Item that stacks to one. Its boolean stack check is handed to a procedure that reads the stack.
 * Its hook taking the stack, level and player runs the parent behaviour first and then a procedure
 * that sets up that stack.
 */
package net.zaldatia.item;

import net.zaldatia.procedures.EnchantmentTabletSetProcedure;
import net.zaldatia.procedures.IsTabletEnchantedProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EnchantmentTabletItem extends Item {
	public EnchantmentTabletItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public boolean m_5812_(ItemStack itemstack) {
		return IsTabletEnchantedProcedure.execute(itemstack);
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		super.m_7836_(itemstack, world, entity);
		EnchantmentTabletSetProcedure.execute(itemstack);
	}
}
