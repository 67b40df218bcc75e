/*
 * Plain item whose only setting is a durability of 336.
 */
package net.zaldatia.item;

import net.minecraft.world.item.Item;

public class TargeItem extends Item {
	public TargeItem() {
		super(new Item.Properties().m_41503_(336));
	}
}
