/*
 * Returns true only when the ToolCheck stack in the entity's player variables passes m_41763_()
 * and its item is a TieredItem or TridentItem; a null entity gives false.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.LevelAccessor;

public class WhetstoneCheckRepairableProcedure {
	public static boolean execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return false;
		// An entity without the capability falls back to a new PlayerVariables, so ToolCheck is
		// then that default's value.
		ItemStack ToolCheck = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ToolCheck;
		if (ToolCheck.m_41763_() && (ToolCheck.m_41720_() instanceof TieredItem || ToolCheck.m_41720_() instanceof TridentItem))
			return true;
		return false;
	}
}
