/*
 * Returns true only when FlourishCounter equals exactly 1.5, so 1 or 2 give false; a null entity
 * gives false.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;

public class FlourishBarTwoHalfProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter == 1.5);
	}
}
