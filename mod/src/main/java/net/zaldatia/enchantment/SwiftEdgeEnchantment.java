/*
 * Defines a common-rarity enchantment for breakable items that caps at level 2. It refuses to pair
 * with itself or with four listed enchantments. At the enchanting table it accepts only six combat
 * hoe items and anything in the forge:cr_combathoe item tag.
 */
package net.zaldatia.enchantment;

import java.util.List;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class SwiftEdgeEnchantment extends Enchantment {
	/**
	 * The slots are passed straight to the base constructor, so which equipment slots the
	 * enchantment counts for is decided by the caller.
	 */
	public SwiftEdgeEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	// Maximum level
	@Override
	public int m_6586_() {
		return 2;
	}

	// Not combinable with the listed conflicting enchantments
	@Override
	protected boolean m_5975_(Enchantment ench) {
		// Returns false for this enchantment itself and for any of the four listed ones; List.of
		// rejects null elements, so each listed entry must resolve before this runs.
		return this != ench && !List.of(ZaldaTiaModEnchantments.FRACTURING_EDGE.get(), ZaldaTiaModEnchantments.SEISMIC_EDGE.get(), Enchantments.f_44983_, ZaldaTiaModEnchantments.CLEAVING_EDGE.get()).contains(ench);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		// A fresh compound ingredient is built on every call and tested against the stack;
		// matching any one of the six item ingredients or the tag is enough, so a new hoe
		// qualifies only if it is added here or tagged.
		return CompoundIngredient.of(Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_HOE.get())),
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.STONE_COMBAT_HOE.get())),
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_HOE.get())),
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.IRON_COMBAT_HOE.get())),
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_HOE.get())),
				Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_HOE.get())),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:cr_combathoe")))).test(stack);
	}
}
