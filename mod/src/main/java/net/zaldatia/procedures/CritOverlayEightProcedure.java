/*
 * Returns true when the entity's CriticalCooldown is at most 22 thirtieths of its
 * MaxCriticalCooldown; a null entity gives false.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;

public class CritOverlayEightProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Both reads fall back to a new PlayerVariables. With a maximum of 300, the cutoff is 300
		// / 30 * 22 = 220.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown) <= ((entity
						.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZaldaTiaModVariables.PlayerVariables()).MaxCriticalCooldown / 30) * 22)) {
			return true;
		}
		return false;
	}
}
