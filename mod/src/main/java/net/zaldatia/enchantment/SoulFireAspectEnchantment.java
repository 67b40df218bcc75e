/*
 * Defines a common WEAPON-category enchantment whose m_6586_ always returns 2. It rejects this
 * instance and five listed enchantments. It can be applied at the table to swords and to items in
 * four combat_reborn tags, the same rules that LeechingAspectEnchantment uses.
 */
package net.zaldatia.enchantment;

import java.util.List;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class SoulFireAspectEnchantment extends Enchantment {
	public SoulFireAspectEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return 2;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// This list does not name LEECHING_ASPECT, although Heroism, Leech and Soulflame each list
		// SOUL_FIRE_ASPECT. The check here covers only the five enchantments shown and this same
		// instance.
		return (this != ench && !List.of(ZaldaTiaModEnchantments.EARTH_ASPECT.get(), ZaldaTiaModEnchantments.FROST_ASPECT.get(), Enchantments.f_44981_,
				Enchantments.f_44957_, Enchantments.f_44958_).contains(ench));
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Any one of the five tags is enough for a match, and a stack outside all of them returns
		// false.
		return CompoundIngredient.of(new Ingredient[]{Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:swords"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_shovel"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_pickaxe"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_hoe"))),
				Ingredient.m_204132_(ItemTags.create(new ResourceLocation("combat_reborn:combat_axe")))})
				.test(itemstack);
	}
}
