/*
 * Listens for LivingHurtEvent on the Forge event bus and acts when the attacker's DamageModifier
 * capability value is above 1. In that case it multiplies the hit's damage by that value but
 * leaves the weapon enchantment level unscaled. The modifier is then reset to 1 and synced, so
 * each value above 1 applies to a single hit.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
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
			// The attacker is the entity obtained from the event's damage source; execute returns
			// early when there is no such entity.
			execute(event, entity, event.getSource().m_7639_(), event.getAmount());
		}
	}

	public static void execute(Entity entity, Entity sourceentity, double amount) {
		execute(null, entity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity, double amount) {
		if (entity == null || sourceentity == null) {
			return;
		}
		double damage = 0;
		// A missing capability falls back to a new PlayerVariables instance, whose field is read
		// instead. Example: amount 10, enchantment level 2 and DamageModifier 1.5 give (10 - 2) *
		// 1.5 + 2 = 14, while level 0 gives 15.
		if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).DamageModifier) > 1) {
			// Scale the damage without the enchantment level, then add the level back unscaled
			damage = (amount - (sourceentity instanceof LivingEntity ? ((LivingEntity) sourceentity).m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(Enchantments.f_44977_))
					* (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ZaldaTiaModVariables.PlayerVariables()).DamageModifier)
					+ (sourceentity instanceof LivingEntity ? ((LivingEntity) sourceentity).m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(Enchantments.f_44977_);
			((LivingHurtEvent) event).setAmount((float) damage);
			// Resetting to 1 stops the next hit from being scaled again; this runs only when the
			// attacker actually has the capability.
			sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
				{
					ZaldaTiaModVariables.PlayerVariables _vars = capability;
					_vars.DamageModifier = (double) 1;
					_vars.syncPlayerVariables(sourceentity);
				}
			});
		}
	}
}
