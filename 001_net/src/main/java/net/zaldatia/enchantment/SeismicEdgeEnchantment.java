/*
 * Defines the seismic_edge enchantment: breakable category, common rarity, m_6586_ fixed at 3, and
 * an enchanting-table filter that accepts the six tiers of combat shovel and nothing else.
 */
package net.zaldatia.enchantment;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SeismicEdgeEnchantment extends Enchantment {
	public SeismicEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// A stack passes only if it matches one of these six shovels, wooden through netherite; a
		// vanilla shovel or a combat hoe is refused here.
		return Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get())).test(itemstack);
	}
}
