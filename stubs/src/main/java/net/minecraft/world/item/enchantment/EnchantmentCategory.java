// Stand-in for the game (Minecraft/Forge/brigadier): EnchantmentCategory with the vanilla canEnchant rules (no crossbow exists in the stand-in). Not the real code.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

public enum EnchantmentCategory {
	WEAPON {
		@Override
		public boolean m_7454_(Item item) {
			return item instanceof SwordItem;
		}
	},
	DIGGER {
		@Override
		public boolean m_7454_(Item item) {
			return item instanceof DiggerItem;
		}
	},
	BREAKABLE {
		@Override
		public boolean m_7454_(Item item) {
			return item.m_41465_();
		}
	},
	TRIDENT {
		@Override
		public boolean m_7454_(Item item) {
			return item instanceof TridentItem;
		}
	},
	BOW {
		@Override
		public boolean m_7454_(Item item) {
			return item instanceof BowItem;
		}
	},
	CROSSBOW {
		@Override
		public boolean m_7454_(Item item) {
			// Always false, where the game accepts crossbow items.
			return false;
		}
	},
	VANISHABLE {
		@Override
		public boolean m_7454_(Item item) {
			// Only damageable items count, while the game also accepts items and blocks marked
			// vanishable.
			return BREAKABLE.m_7454_(item);
		}
	};

	public abstract boolean m_7454_(Item item);
}
