/*
 * Defines a bow-category enchantment that is offered at the table only for seven fixed item stacks
 * and refuses itself plus eleven listed enchantments. The list equals LeechEnchantment's except
 * that LEECH stands where that class has SOULFLAME, so each of the two rejects the other.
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

public class SoulflameEnchantment extends Enchantment {

    public SoulflameEnchantment(EquipmentSlot... pSlotTypes) {
        // The category is BOW rather than WEAPON. No m_6586_ override follows, so the inherited
        // value is used.
        super(Rarity.COMMON, EnchantmentCategory.BOW, pSlotTypes);
    }

    @Override
    protected boolean m_5975_(Enchantment enchantment) {
        // The list holds eight mod entries and three vanilla Enchantments fields. The result is
        // false for this instance or any of them and true for anything else, for example an
        // enchantment that appears in neither list.
        return this != enchantment && !List.of(
                ZaldaTiaModEnchantments.GALE_ASPECT.get(),
                ZaldaTiaModEnchantments.EARTH_ASPECT.get(),
                ZaldaTiaModEnchantments.FROST_ASPECT.get(),
                Enchantments.f_44981_,
                Enchantments.f_44958_,
                ZaldaTiaModEnchantments.GUST.get(),
                Enchantments.f_44990_,
                ZaldaTiaModEnchantments.FREEZE.get(),
                ZaldaTiaModEnchantments.SOUL_FIRE_ASPECT.get(),
                ZaldaTiaModEnchantments.LEECHING_ASPECT.get(),
                ZaldaTiaModEnchantments.LEECH.get()
        ).contains(enchantment);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
        // The seven stacks are the same as LeechEnchantment's and are built anew per call.
        // Itemstack passes only if the Ingredient from m_43927_ accepts it.
        return Ingredient.m_43927_(new ItemStack(ZaldaTiaModItems.WOODEN_THROWING_KNIFE.get()), new ItemStack(ZaldaTiaModItems.GOLDEN_THROWING_KNIVES.get()), new ItemStack(ZaldaTiaModItems.STONE_THROWING_KNIFE.get()), new ItemStack(ZaldaTiaModItems.IRON_THROWING_KNIFE.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_THROWING_KNIFE.get()), new ItemStack(ZaldaTiaModItems.NETHERITE_THROWING_KNIFE.get()), new ItemStack(Items.f_42411_)).test(itemstack);
    }
}
