/*
 * Advances a per-player charge counter, SwingSpeed, each call toward a target T derived from the
 * Attributes.f_22283_ value, with SwapLogic recording whether charging has started. The first
 * call, with SwapLogic false, records the given stack, zeroes the counter and sets SwapLogic.
 * Later calls add one until the counter reaches T. While m_20142_ is true, a counter that has
 * reached T is held at T - 1. CombatToolStopUsingProcedure clears SwapLogic, so the next call
 * starts over. Every write syncs the player variables.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class CombatToolChargeProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        // T = round(1 / value * 20 * 0.848); for example, a value of 4 gives 1 / 4 * 20 * 0.848 =
        // 4.24, so T = 4, and 1.6 gives 10.6, so T = 11. A counter above T, for example after the
        // attribute has gone up, restarts at 1.
        if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZaldaTiaModVariables.PlayerVariables())).SwingSpeed > (double) Math.round(
                1 / ((LivingEntity) entity).m_21051_(Attributes.f_22283_).m_22135_() * 20 * 0.848)) {
            {
                double _setval = 1;
                entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.SwingSpeed = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
        }
        // SwapLogic is set only by the initialising branch below, so the counting branch runs from
        // the second call onwards.
        if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZaldaTiaModVariables.PlayerVariables())).SwapLogic) {
            // Once the counter equals T, it stops increasing here, so T is the ceiling of the
            // charge.
            if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new ZaldaTiaModVariables.PlayerVariables())).SwingSpeed != (double) Math.round(
                    1 / ((LivingEntity) entity).m_21051_(Attributes.f_22283_).m_22135_() * 20 * 0.848)) {
                {
                    // Reads the current value and adds one. When the capability is missing, the
                    // default object gives 0 + 1 and the write is dropped.
                    double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new ZaldaTiaModVariables.PlayerVariables())).SwingSpeed + 1;
                    entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.SwingSpeed = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
                // This re-read sees the incremented value because ifPresent changed the same
                // capability object just above, so reaching T and m_20142_ on the same call drops
                // the counter straight to T - 1.
                if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new ZaldaTiaModVariables.PlayerVariables())).SwingSpeed == (double) Math
                        .round(1 / ((LivingEntity) entity).m_21051_(Attributes.f_22283_).m_22135_() * 20 * 0.848)
                        && entity.m_20142_()) {
                    {
                        double _setval = Math
                                .round(1 / ((LivingEntity) entity).m_21051_(Attributes.f_22283_).m_22135_() * 20
                                        * 0.848) - 1;
                        entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .ifPresent(capability -> {
                                    capability.SwingSpeed = _setval;
                                    capability.syncPlayerVariables(entity);
                                });
                    }
                }
            } else if (entity.m_20142_()) {
                {
                    // The counter is already at T and m_20142_ holds, so it is pulled back to T -
                    // 1. The next call then raises it to T and lowers it again as long as m_20142_
                    // remains true.
                    double _setval = Math
                            .round(1 / ((LivingEntity) entity).m_21051_(Attributes.f_22283_).m_22135_() * 20
                                    * 0.848) - 1;
                    entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.SwingSpeed = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        } else {
            {
                // AttackStrengthNumeric is reset only when the new stack's item differs from the
                // stored one; re-recording the same item keeps it.
                ItemStack _setval = itemstack;
                entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    if (capability.CombatToolInHand.m_41720_() != _setval.m_41720_())
                        capability.AttackStrengthNumeric = 0;
                    capability.CombatToolInHand = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
            {
                // Restarts the counter from 0, so the count toward T begins on the next call.
                double _setval = 0;
                entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.SwingSpeed = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
            {
                // Setting SwapLogic last means this call initialises and the following call is the
                // first to count.
                boolean _setval = true;
                entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.SwapLogic = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
        }
    }
}
