/*
 * True when BlockCooldown is at most 14/31 of MaxBlockCooldown; a null entity gives false.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;

public class BlockOverlayEighteenProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// For MaxBlockCooldown 40, the bound is 40/31*14 ≈ 18.06, so 18 passes and 19 fails.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown <= (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxBlockCooldown / 31 * 14) {
			return true;
		}
		return false;
	}
}
