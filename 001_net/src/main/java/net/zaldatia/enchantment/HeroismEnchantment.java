/*
 * Defines a level-5 enchantment allowed at the table only on the mod's six combat shovels. It is
 * incompatible with itself, the mod's lethality enchantment and one vanilla enchantment.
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
import net.minecraft.world.level.ItemLike;

public class HeroismEnchantment extends Enchantment {
	public HeroismEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	// Maximum level
	public int m_6586_() {
		// Five is the highest cap among these classes, against 2 for the aspect enchantments and 3
		// for fracturing edge.
		return 5;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// There are only two entries here, unlike the elemental lists: for example, ench as
		// LETHALITY's instance gives false, while GALE_ASPECT's instance gives true.
		return this != ench && !List.of(Enchantments.f_44977_, (Enchantment) ZaldaTiaModEnchantments.LETHALITY.get())
				.contains(ench);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Six combat shovels pass, one per tier; the mod's pickaxes and hoes and every vanilla
		// item fail.
		return Ingredient.m_43927_(new ItemStack[] {
				new ItemStack((ItemLike) ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get()) }).test(itemstack);
	}
}
