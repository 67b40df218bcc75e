/*
 * Runs once per player tick and moves a set of per-player counters stored in the
 * ZaldaTiaModVariables player capability, syncing after each write. It resets SwapLogic when the
 * held stack's item changes. It counts FlourishDecay down and, when it reaches zero, spends one
 * FlourishCounter with sound and particles. It counts EndLag and BlockCooldown down, and moves
 * CriticalCooldown toward MaxCriticalCooldown. The steps run in a fixed order, so the
 * CriticalCooldown step sees the FlourishDecay value set earlier in the same tick.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class GlobalCooldownsProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Only the END phase is handled, so each counter moves once per tick rather than once
			// for each phase.
			execute(event, event.player.f_19853_, event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point for callers without an event; it forwards null as the event, which the logic
	 * below never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Every read goes through orElse with a fresh PlayerVariables, so an entity without the
		// capability reads default values while the ifPresent writes do nothing. Items are
		// compared by identity, so a change in count or damage alone does not count as a swap.
		if ((entity instanceof LivingEntity _e ? _e.m_21205_() : ItemStack.f_41583_).m_41720_() != (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables())).CombatToolInHand.m_41720_()) {
			{
				ItemStack _setval = (entity instanceof LivingEntity _e ? _e.m_21205_() : ItemStack.f_41583_);
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CombatToolInHand = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SwapLogic = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// FlourishDecay is a countdown: each tick it drops by one, and the work below runs only on
		// the tick it lands on exactly zero.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.FlourishDecay = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay == 0) {
				// Effects play only while at least half a stack remains; a counter of 0 still goes
				// through the decrement below but makes no sound.
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 0.5) {
					// Which branch plays the sand-break sound, at volume 0.2 and pitch 2, depends
					// on m_5776_.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.break")), SoundSource.NEUTRAL, 0.2F, 2F);
						} else {
							_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.break")), SoundSource.NEUTRAL, 0.2F, 2F, false);
						}
					}
					// Particles are spawned only on a ServerLevel: five of them, 1.5 above y, with
					// zero spread and speed 0.05.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123762_, x, (y + 1.5), z, 5, 0, 0, 0, 0.05);
				}
				{
					double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter - 1;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.FlourishCounter = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Example: FlourishCounter 0 drops to -1, so it is clamped back to 0 and
				// FlourishDecay stays at 0. The outer guard then keeps the chain from running
				// again until something else raises FlourishDecay.
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter < 0) {
					{
						double _setval = 0;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlourishCounter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						// A counter still at zero or above restarts the 20-tick countdown, so one
						// stack is lost every 20 ticks until none remain.
						double _setval = 20;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlourishDecay = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// This read comes after the decrement, so MaxStackGain gets the counter's
						// value from before this tick. Example: 3 becomes 2, and MaxStackGain is
						// set to 3.
						double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 1;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.MaxStackGain = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
		// EndLag falls by one per tick and stops once it is no longer positive.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.EndLag = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Only a positive CriticalCooldown moves, so a value of exactly 0 stays put in both
		// branches.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown > 0) {
			// FlourishDecay is at least 20 on the tick the countdown was just restarted above.
			// Then the cooldown drops by FlourishDecay times 0.02, for example 20 × 0.02 = 0.4.
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay >= 20) {
				{
					double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown
							- (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay * 0.02;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				// Otherwise the cooldown climbs by one per tick until it reaches
				// MaxCriticalCooldown. With fractional values it can pass the maximum by less than
				// one, for example 9.6 to 10.6 with a maximum of 10.
				if (!((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown >= (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxCriticalCooldown)) {
					{
						double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown + 1;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.CriticalCooldown = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
			// The 0.4 reduction can push a small cooldown below zero, for example 0.3 to -0.1.
			// This clamp brings it back to 0.
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown < 0) {
				{
					double _setval = 0;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
		// BlockCooldown falls by one per tick while it is positive.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.BlockCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
