/*
 * Defines a bow-category enchantment allowed at the table on the six throwing knives and one
 * vanilla item, the same seven items as the earthen class. It refuses to combine with itself, the
 * freeze and earthen enchantments, the three aspect enchantments and three vanilla ones. Its
 * maximum level is inherited.
 */
package net.zaldatia.enchantment;

import java.util.List;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;

public class GustEnchantment extends Enchantment {
	public GustEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, slots);
	}

	// Not combinable with itself, the aspect enchantments or the other elemental ranged enchantments
	@Override
	protected boolean m_5975_(Enchantment ench) {
		// The eight entries are checked with List.contains: ench found there, or equal to this by
		// reference, gives false. A null from any get() would make List.of throw.
		return this != ench && !List
				.of((Enchantment) ZaldaTiaModEnchantments.FREEZE.get(),
						(Enchantment) ZaldaTiaModEnchantments.EARTHEN.get(), Enchantments.f_44990_,
						(Enchantment) ZaldaTiaModEnchantments.GALE_ASPECT.get(),
						(Enchantment) ZaldaTiaModEnchantments.EARTH_ASPECT.get(),
						(Enchantment) ZaldaTiaModEnchantments.FROST_ASPECT.get(), Enchantments.f_44981_,
						Enchantments.f_44958_)
				.contains(ench);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Order does not matter: the vanilla item is listed first here and last in the earthen
		// class, and the outcome is the same for any stack.
		return Ingredient.m_43927_(new ItemStack[] { new ItemStack(Items.f_42411_),
				new ItemStack((ItemLike) ZaldaTiaModItems.WOODEN_THROWING_KNIFE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.GOLDEN_THROWING_KNIVES.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.STONE_THROWING_KNIFE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.IRON_THROWING_KNIFE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.DIAMOND_THROWING_KNIFE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.NETHERITE_THROWING_KNIFE.get()) }).test(itemstack);
	}
}
