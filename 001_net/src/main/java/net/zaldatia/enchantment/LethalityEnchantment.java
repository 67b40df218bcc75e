/*
 * Defines the enchantment registered as lethality: weapon category, common rarity, m_6586_ fixed
 * at 5, a ban on pairing with one vanilla enchantment and with HEROISM, and an enchanting-table
 * filter limited to 24 items. ZaldaTiaModEnchantments builds it with no arguments, so the slot
 * array passed up is empty.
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

public class LethalityEnchantment extends Enchantment {
	public LethalityEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return 5;
	}

	@Override
	protected boolean m_5975_(Enchantment other) {
		// Returns false for this same instance and for the two listed enchantments, and true for
		// anything else; for example SWIFT_EDGE passes and HEROISM does not. HEROISM.get() is
		// looked up on every call, so the enchantment registry must already be filled.
		return this != other && !List.of(Enchantments.f_44977_, ZaldaTiaModEnchantments.HEROISM.get()).contains(other);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// The result is only this Ingredient test: a stack passes when it matches one of six
		// vanilla items or one of eighteen combat pickaxes, hoes and shovels (three tools in each
		// of six tiers), so any other weapon fails here.
		return Ingredient.m_43927_(new ItemStack(Items.f_42420_), new ItemStack(Items.f_42425_), new ItemStack(Items.f_42383_), new ItemStack(Items.f_42430_), new ItemStack(Items.f_42388_), new ItemStack(Items.f_42393_), new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_PICKAXE.get()), new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.STONE_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.STONE_COMBAT_PICKAXE.get()),
				new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_PICKAXE.get()), new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.IRON_COMBAT_PICKAXE.get()), new ItemStack(ZaldaTiaModItems.IRON_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_HOE.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_PICKAXE.get()),
				new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_PICKAXE.get()), new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_HOE.get())).test(itemstack);
	}
}
