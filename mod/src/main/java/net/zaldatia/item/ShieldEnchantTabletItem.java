/*
 * Plain item with no behaviour beyond a stack size of one.
 */
package net.zaldatia.item;

import net.minecraft.world.item.Item;

public class ShieldEnchantTabletItem extends Item {
	public ShieldEnchantTabletItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
