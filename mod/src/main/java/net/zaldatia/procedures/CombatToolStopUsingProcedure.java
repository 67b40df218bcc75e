/*
 * Clears SwapLogic and resets SwingSpeed to 0, syncing after each write, so the next
 * CombatToolChargeProcedure call takes its initialising branch and records the held stack again; a
 * null entity or missing capability leaves everything unchanged.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;

public class CombatToolStopUsingProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			boolean _setval = false;
			entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwapLogic = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 0;
			entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwingSpeed = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
