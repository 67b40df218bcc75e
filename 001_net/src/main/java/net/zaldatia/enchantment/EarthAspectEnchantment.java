/*
 * Defines a level-2 enchantment that is allowed at the table on an explicit list of 30 items. It
 * also refuses to combine with a fixed set of other enchantments. The constructor only forwards
 * rarity, category and slots to the superclass. Both overrides look up the mod's registered
 * enchantments and items through get() on every call and keep nothing in fields.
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

public class EarthAspectEnchantment extends Enchantment {
	public EarthAspectEnchantment(EquipmentSlot... slots) {
		// The table check below is decided by its own item list alone, so the category passed here
		// has no effect on that check.
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	// Maximum level
	public int m_6586_() {
		return 2;
	}

	// Not combinable with itself or the other aspect enchantments
	@Override
	protected boolean m_5975_(Enchantment ench) {
		// For example, if ench is FROST_ASPECT's instance, this != ench is true and contains finds
		// it, so the result is false; an enchantment that is neither this instance nor listed
		// gives true. List.of throws on a null element, so each get() must return a value when
		// this runs.
		return this != ench && !List
				.of((Enchantment) ZaldaTiaModEnchantments.GALE_ASPECT.get(),
						(Enchantment) ZaldaTiaModEnchantments.FROST_ASPECT.get(), Enchantments.f_44981_)
				.contains(ench);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Each call builds a new ingredient from 30 new stacks and passes only when the given
		// stack's item is one of them. The frost and gale aspect classes list the same 30 items in
		// other orders, and array order does not change the result.
		return Ingredient.m_43927_(new ItemStack[] {
				new ItemStack((ItemLike) ZaldaTiaModItems.WOODEN_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.WOODEN_COMBAT_HOE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.STONE_COMBAT_HOE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.STONE_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.GOLDEN_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.GOLDEN_COMBAT_HOE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.IRON_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.IRON_COMBAT_HOE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.DIAMOND_COMBAT_HOE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.DIAMOND_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.NETHERITE_COMBAT_PICKAXE.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get()),
				new ItemStack((ItemLike) ZaldaTiaModItems.NETHERITE_COMBAT_HOE.get()),
				new ItemStack(Items.f_42428_), new ItemStack(Items.f_42420_), new ItemStack(Items.f_42425_),
				new ItemStack(Items.f_42383_), new ItemStack(Items.f_42430_), new ItemStack(Items.f_42388_),
				new ItemStack(Items.f_42393_), new ItemStack(Items.f_42423_), new ItemStack(Items.f_42433_),
				new ItemStack(Items.f_42396_), new ItemStack(Items.f_42391_), new ItemStack(Items.f_42386_) }).test(itemstack);
	}
}
