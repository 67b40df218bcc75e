/*
 * Decides whether the entity's KnifeCharge is high enough for the given item stack, with the
 * threshold set by which of the two enchantments f_44959_ and f_44960_ the stack carries. A null
 * entity gives false.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class KnifeCanUseProcedure {
	public static boolean execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return false;
		// With neither enchantment on the stack, the threshold is 9.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, itemstack) == 0 && EnchantmentHelper.m_44843_(Enchantments.f_44960_, itemstack) == 0) {
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge >= 9) {
				return true;
			}
		} else {
			// f_44960_ lowers the threshold by its level, so level 2 needs 9 - 2 = 7. If both
			// enchantments are present, meeting either branch's threshold returns true.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44960_, itemstack) != 0
					&& (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge >= (9
							- 1 * itemstack.getEnchantmentLevel(Enchantments.f_44960_))) {
				return true;
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, itemstack) != 0
					&& (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge >= 14) {
				return true;
			}
		}
		return false;
	}
}
