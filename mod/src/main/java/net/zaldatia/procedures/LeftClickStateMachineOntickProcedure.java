/*
 * Recomputes each player's CanLeftClick and CanRightClick flags once per player tick and stores
 * them in the player-variables capability, syncing after each write. Both default to true, and
 * IsBlocking forces both to false. Curse of Encumbrance on the held item keeps CanLeftClick false
 * until AttackStrengthNumeric reaches a threshold taken from an attribute. When m_5776_ is true or
 * the entity is not a Player, nothing is written, so the flags keep their stored values.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LeftClickStateMachineOntickProcedure {

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase runs, so the flags are evaluated once per tick rather than twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.f_19853_, event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {

		execute(null, world, entity);

	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {

		if (entity == null)
			return;

		boolean CanLeftClick = false;
		boolean CanRightClick = false;

		if (!world.m_5776_() && entity instanceof Player) {

			//Default
			CanLeftClick = true;
			CanRightClick = true;

			if (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).IsBlocking == true) {
				CanLeftClick = false;
				CanRightClick = false;

			}

			// Curse of Encumbrance blocks left clicks until the attack is nearly charged
			if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.CURSE_OF_ENCUMBRANCE.get(), (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) != 0) {
				// The threshold is round(20 × 0.848 / value of Attributes.f_22283_). A value of
				// 1.6 gives 12.5 × 0.848 = 10.6, rounded to 11. The cast holds because entity was
				// already checked to be a Player.
				if (!(entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).AttackStrengthNumeric >= (Math
						.round(1d / ((((LivingEntity) entity).m_21051_(Attributes.f_22283_)).m_22135_()) * 20 * 0.848)))) {
					CanLeftClick = false;
				}

			}

			// The values are copied into new locals because the lambdas cannot capture the
			// reassigned booleans. Each ifPresent syncs on its own, so syncPlayerVariables runs
			// twice per tick.
			boolean _setval = CanLeftClick;
			entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
				playerVariables.CanLeftClick = _setval;
				playerVariables.syncPlayerVariables(entity);
			});

			boolean _setval2 = CanRightClick;
			entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
				playerVariables.CanRightClick = _setval2;
				playerVariables.syncPlayerVariables(entity);
			});

		}

	}

}
