/*
 * Defines the swift_edge enchantment: breakable category, common rarity, m_6586_ fixed at 2,
 * barred from pairing with two mod enchantments and one vanilla one, and offered at the table only
 * on the six combat hoes.
 */
package net.zaldatia.enchantment;

import java.util.List;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class SwiftEdgeEnchantment extends Enchantment {
	public SwiftEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 2;
	}

	@Override
	protected boolean m_5975_(Enchantment other) {
		// False for itself, FRACTURING_EDGE, SEISMIC_EDGE and Enchantments.f_44983_, and true
		// otherwise. The two mod entries are fetched from the registry on each call, so
		// registration must have finished.
		return this != other && !List.of(ZaldaTiaModEnchantments.FRACTURING_EDGE.get(), ZaldaTiaModEnchantments.SEISMIC_EDGE.get(), Enchantments.f_44983_).contains(other);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		return Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.STONE_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.IRON_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_HOE.get())).test(itemstack);
	}
}
