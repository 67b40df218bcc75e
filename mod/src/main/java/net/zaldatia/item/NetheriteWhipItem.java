/*
 * Netherite-tier sword with attack modifiers of 3 and -2.4 and default properties.
 */
package net.zaldatia.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class NetheriteWhipItem extends SwordItem {
	public NetheriteWhipItem() {
		super(Tiers.NETHERITE, 3, -2.4f, new Item.Properties());
	}
}
