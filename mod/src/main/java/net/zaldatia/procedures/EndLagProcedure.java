/*
 * After a hit by a player, stores a new EndLag in that player's capability and syncs it. A direct
 * hit derives EndLag from an attribute value, and a projectile whose type is in the
 * forge:flourish_projectile tag raises EndLag to at least 8. Any null entity skips all of this.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class EndLagProcedure {
	public static void execute(Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		if (sourceentity instanceof Player) {
			// Source and immediate source are the same entity only for a direct hit, so this
			// branch and the projectile branch below never both run.
			if (sourceentity == immediatesourceentity) {
				// Example: an attribute value of 4 gives 1 / 4 * 20 * 0.35 = 1.75, which rounds to
				// 2; a value of 1.6 gives 4.375, which rounds to 4.
				double endLag = Math.round((1 / ((LivingEntity) sourceentity).m_21051_(Attributes.f_22283_).m_22135_()) * 20 * 0.35);
				sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.EndLag = endLag;
					capability.syncPlayerVariables(sourceentity);
				});
			}
			if (sourceentity != immediatesourceentity && immediatesourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))) {
				// EndLag is only ever raised here. A value of 8 or more is left as it is.
				if (!(((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag >= 8))) {
					double endLag = 8;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.EndLag = endLag;
						capability.syncPlayerVariables(sourceentity);
					});
				}
			}
		}
	}
}
