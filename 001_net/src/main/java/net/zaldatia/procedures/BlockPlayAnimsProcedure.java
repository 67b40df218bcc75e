/*
 * Runs at the end of every player tick and acts only while the player's synced IsBlocking flag is
 * set. If IsUsingTarge is also set but neither held stack holds the TARGE item, it clears that
 * flag and adjusts the knockback resistance attribute. Then, on the client side only, it starts
 * the "blockanimhalf" keyframe animation on the player's "combat_reborn:player_animation" layer
 * whenever that layer is idle.
 */
package net.zaldatia.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModItems;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class BlockPlayAnimsProcedure {
	/**
	 * Forge calls this twice per tick, once per phase; filtering to END makes the logic run once
	 * per tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.f_19853_, event.player);
		}
	}

	/**
	 * Public entry point for callers that have no event; it behaves the same as the tick path.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// orElse supplies a fresh default PlayerVariables when the capability is absent, so the
		// check reads default field values instead of failing.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking) {
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZaldaTiaModVariables.PlayerVariables())).IsUsingTarge) {
				// Both stacks (m_21205_ and m_21206_) must lack TARGE; a non-living entity reads
				// as holding empty stacks here.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.m_41720_() != ZaldaTiaModItems.TARGE.get()
						&& (entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_)
								.m_41720_() != ZaldaTiaModItems.TARGE.get()) {
					{
						// Writes go through ifPresent and then sync, so nothing is written or sent
						// when the capability is missing.
						boolean _setval = false;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.IsUsingTarge = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
					((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
							.getValue(new ResourceLocation("generic.knockback_resistance")))
							.m_22100_(((LivingEntity) entity)
									.m_21051_(Attributes.f_22278_).m_22115_() - 0.2);
				}
			}
			// The animation API is client-only, so this block runs only where m_5776_ is true and
			// the entity is an AbstractClientPlayer.
			if (world.m_5776_()) {
				if (entity instanceof AbstractClientPlayer player) {
					// get returns null when no layer is registered under this key, which the next
					// check handles.
					ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess
							.getPlayerAssociatedData(player)
							.get(new ResourceLocation("combat_reborn", "player_animation"));
					// Starting the animation only when the layer is idle stops it from restarting
					// each tick and replaying the same first frames.
					if (animation != null && !animation.isActive()) {
						animation.setAnimation(new KeyframeAnimationPlayer(
								PlayerAnimationRegistry.getAnimation(
										new ResourceLocation("combat_reborn", "blockanimhalf"))));
					}
				}
			}
		}
	}
}
