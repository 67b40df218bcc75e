/*
 * On key release, ends an active block through the entity's player-variables capability. If
 * IsBlocking is set, it first clears IsUsingTarge and calls m_22120_ with a fixed UUID on the
 * generic.knockback_resistance attribute. It then clears IsBlocking, sets BlockCooldown to 40 and
 * copies that into MaxBlockCooldown. Each write goes through ifPresent followed by
 * syncPlayerVariables, so an entity without the capability gets no changes.
 */
package net.zaldatia.procedures;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockKeybindOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A release while IsBlocking is unset changes nothing, including the cooldown.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking) {
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).IsUsingTarge) {
				{
					boolean _setval = false;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsUsingTarge = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// remove the Targe_Modifier that the press added
				((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.knockback_resistance")))
						.m_22120_(java.util.UUID.fromString("338a5eec-d40b-41ce-8fbb-cb483573ae03"));
			}
			{
				boolean _setval = false;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.IsBlocking = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 40;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.BlockCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// This is read after the write above, so MaxBlockCooldown ends at 40; the overlay
				// checks compare against fractions of it, for example 40/31*10 ≈ 12.90.
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.MaxBlockCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
