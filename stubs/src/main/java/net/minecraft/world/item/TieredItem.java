// Stand-in for the game (Minecraft/Forge/brigadier): TieredItem, an item made of a tool material (its durability). Not the real code.
package net.minecraft.world.item;

public class TieredItem extends Item {
	public TieredItem(Tier tier, Item.Properties properties) {
		super(properties.m_41499_(tier.m_6609_()));
	}
}
