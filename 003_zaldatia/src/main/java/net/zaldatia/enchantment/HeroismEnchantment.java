/*
 * Defines a common-rarity enchantment in the breakable category. m_6586_ returns 5, m_5975_
 * rejects itself and five others, and the table check is limited to six combat shovel items.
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

public class HeroismEnchantment extends Enchantment {
    public HeroismEnchantment(EquipmentSlot... slots) {
        super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
    }
    public int m_6586_()
    {
        return 5;
    }
    @Override
    protected boolean m_5975_(Enchantment ench) {
        // Mirrors the aftercut list: each class names the other, along with lethality, jousting
        // and two vanilla entries, so the pair is refused whichever side checks. A null entry
        // makes List.of throw.
        return this != ench && !List.of(
            Enchantments.f_44977_,
            ZaldaTiaModEnchantments.LETHALITY.get(), ZaldaTiaModEnchantments.AFTERCUT.get(), Enchantments.f_44956_,
             ZaldaTiaModEnchantments.JOUSTING.get()).contains(ench);
    }

    public boolean canApplyAtEnchantingTable(ItemStack itemstack){
    // Unlike aftercut's tag check, this matches only the six listed items. An item outside them
    // fails even if it carries the combat_reborn:combat_shovel tag.
    return Ingredient.m_43927_(new ItemStack[] { new ItemStack(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get()), new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get())
    }).test(itemstack);
    }
}
