/*
 * Defines an uncommon enchantment in the BREAKABLE category, with the equipment slots supplied by
 * whoever constructs it. m_6586_ always returns 3. m_5975_ rejects this same instance and twelve
 * listed enchantments, while canApplyAtEnchantingTable admits six combat shovel items and one item
 * tag. None of the methods keep or share state, so they can be called in any order and as often as
 * needed.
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

public class HeroismEnchantment extends Enchantment {
	public HeroismEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// Returns true only when ench is a different instance and is not in the list. The list is
		// rebuilt from the registry entries on every call. List.of throws NullPointerException on
		// a null element, so every .get() here must yield a value whenever this runs.
		return (this != ench && !List
				.of(Enchantments.f_44977_, ZaldaTiaModEnchantments.LETHALITY.get(), ZaldaTiaModEnchantments.AFTERCUT.get(),
						Enchantments.f_44956_, ZaldaTiaModEnchantments.JOUSTING.get(), ZaldaTiaModEnchantments.GALE_ASPECT.get(),
						ZaldaTiaModEnchantments.EARTH_ASPECT.get(), ZaldaTiaModEnchantments.FROST_ASPECT.get(),
						ZaldaTiaModEnchantments.SOUL_FIRE_ASPECT.get(), ZaldaTiaModEnchantments.LEECHING_ASPECT.get(),
						Enchantments.f_44981_, ZaldaTiaModEnchantments.SOULFLAME.get())
				.contains(ench));
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// CompoundIngredient passes a stack if any child ingredient matches. An item therefore
		// qualifies by being one of the six listed shovels or by carrying the
		// forge:cr_combatshovel tag. Each call builds fresh ItemStacks and ingredients.
		return CompoundIngredient.of(new Ingredient[]{Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get())}),
				Ingredient.m_43927_(new ItemStack[]{new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get())}),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:cr_combatshovel")))}).test(itemstack);
	}
}
