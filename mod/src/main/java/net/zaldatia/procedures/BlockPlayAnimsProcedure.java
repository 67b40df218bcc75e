/*
 * At the end phase of each player tick, checks whether the player is still flagged as blocking
 * with a targe while holding no TARGE in either hand. If so, it clears IsUsingTarge, syncs the
 * capability, and, where m_5776_ is false, passes a fixed-UUID modifier of the f_22278_ attribute
 * to m_22130_.
 */
package net.zaldatia.procedures;

import java.util.UUID;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModItems;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BlockPlayAnimsProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.f_19853_, event.player);
		}
	}

	/**
	 * Entry point without an event; the private execute never reads the event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Targe flagged as in use but no longer held: clear the flag and its knockback resistance
		if (((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking == true)
				&& (((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZaldaTiaModVariables.PlayerVariables())).IsUsingTarge == true)
						&& (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == ZaldaTiaModItems.TARGE.get())
								&& !((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_).m_41720_() == ZaldaTiaModItems.TARGE.get())))) {
			{
				final boolean _setval = false;
				// Because IsUsingTarge is cleared, the check above fails on later ticks, so this
				// block runs once each time the targe is put away rather than every tick;
				// IsBlocking stays as it is, and nothing is synced if the capability is absent.
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.IsUsingTarge = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The attribute change happens only in the same pass that clears the flag and only
			// where m_5776_ is false; the modifier carries the same UUID string each time.
			if (!world.m_5776_()) {
				((LivingEntity) entity).m_21051_(Attributes.f_22278_)
						.m_22130_(new AttributeModifier(UUID.fromString("338a5eec-d40b-41ce-8fbb-cb483573ae03"), "Targe_Modifier", 0.2, AttributeModifier.Operation.ADDITION));
			}
		}
	}
}
