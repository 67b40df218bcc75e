/*
 * Multiplies melee damage by a single-use modifier stored in the attacker's player-variables
 * capability. On each LivingHurtEvent it checks three things: m_5776_ is false, the type is
 * DamageTypes.f_268464_, and DamageModifier is above 1. If all hold, the event amount becomes
 * amount × DamageModifier and the modifier is reset to 1 and synced. A raised DamageModifier
 * therefore boosts exactly one qualifying hit.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FlourishModifierProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {

		Entity entity = event.getEntity();

		if (event != null && entity != null) {
			execute(event, entity.m_9236_(), event.getSource(), event.getSource().m_7639_(), event.getAmount());
		}

	}

	public static void execute(LevelAccessor world, DamageSource damagesource, Entity sourceentity, double amount) {

		execute(null, world, damagesource, sourceentity, amount);

	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity sourceentity, double amount) {

		if (sourceentity == null)
			return;

		// Holds amount × DamageModifier, e.g. 6 × 1.5 = 9, which is written back into the event as
		// a float.
		double damage = 0;
		// The modifier must be strictly above 1, so the reset value of 1 leaves the hit unchanged.
		if (!world.m_5776_() && sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).DamageModifier > 1
				&& damagesource.m_276093_(DamageTypes.f_268464_)) {

			// Calculates the amount of damage to be dealt
			damage = amount * (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).DamageModifier);

			// Actually doing the damage
			((LivingHurtEvent) event).setAmount(((float) damage));

			// Finally, we must reset the modifier
			double newDamageModifier = 1;
			// Resetting to 1 right after the write makes the boost single-use; the new value is
			// then passed through syncPlayerVariables with the attacker.
			sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
				playerVariables.DamageModifier = newDamageModifier;
				playerVariables.syncPlayerVariables(sourceentity);
			});

		}
	}
}
