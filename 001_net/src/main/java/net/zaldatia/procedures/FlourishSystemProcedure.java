/*
 * Builds and spends a per-player flourish stack from attacks by handling each LivingAttackEvent on
 * the Forge event bus and routing it into the private execute. When a player hits a living target
 * while EndLag is 0 and its IsBlocking flag is off, grounded melee hits and hits from tagged
 * flourish projectiles add to FlourishCounter. A grounded, sprinting melee hit with a counter of 4
 * or more spends the stack on a knockback finisher with a weapon-dependent DamageModifier. All
 * state lives in the attacker's PlayerVariables capability, and each write is followed by
 * syncPlayerVariables. EndLag and MaxStackGain are written one tick later through
 * ZaldaTiaMod.queueServerWork, so they see the state left after the current attack.
 */
package net.zaldatia.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import javax.annotation.Nullable;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FlourishSystemProcedure {
	/**
	 * Passes the attacked entity's level and position, plus the damage source's direct entity and
	 * causing entity. For a melee hit by a player both are that player; for a projectile the
	 * direct entity is the projectile. Either may be null, and execute then returns without
	 * changes.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			execute(event, entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity, event.getSource().getDirectEntity(), event.getSource().getEntity());
		}
	}

	/**
	 * Event-free entry point that behaves the same as the handler path, since the private overload
	 * never reads its event parameter.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, immediatesourceentity, sourceentity);
	}

	/**
	 * Capability reads fall back to a fresh PlayerVariables when the capability is absent, so the
	 * checks then see that object's initial values. Writes go through ifPresent and are skipped in
	 * that case.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		// A damage source with no causing entity, such as fall damage, or with no direct entity,
		// returns here before any state changes.
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		double FlourishGainCap = 0;
		// Only player attackers touch flourish state. The caps after the alive check still run
		// when the target is already dead.
		if (sourceentity instanceof Player) {
			if (((entity.isAlive()))) {
				// Gains need EndLag at 0 and IsBlocking off. Otherwise the matching else branch
				// adds 10 to EndLag, so attacking during end lag lengthens it.
				if (((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag == 0)
						&& (!((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking))) {
						// A direct entity that is the player means a melee hit. Projectiles go to
						// the tag check further down, and any other direct entity changes nothing
						// in this branch.
						if (immediatesourceentity instanceof Player) {
							// Only grounded melee hits can build stacks or trigger the finisher.
							// An airborne hit only refreshes decay and, when unblocked, schedules
							// EndLag.
							if (((sourceentity.onGround()))) {
								// The finisher needs both a counter of at least 4 and sprinting.
								// Either condition failing falls through to the stack-building
								// branch.
								if (((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 4
										&& ((sourceentity.isSprinting())))) {
									// A finisher into a blocking target refreshes FlourishDecay to
									// 80 and leaves FlourishCounter, EndLag and DamageModifier
									// unchanged, so the stack is kept for another try.
									if ((entity instanceof LivingEntity _livEnt ? _livEnt.isBlocking() : false)) {
										{
											double _setval = (double) (80);
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.FlourishDecay = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
									} else {
										// DamageModifier follows the main-hand item class: sword
										// 1.75, trident 1.65, axe and hoe 1.6, pickaxe 1.5, shovel
										// 1.4. The checks are separate ifs, so an item matching
										// none of them leaves the previous DamageModifier in
										// place.
										if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) instanceof SwordItem)) {
											double _setval = (double) 1.75;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.DamageModifier = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) instanceof TridentItem)) {
											double _setval = (double) 1.65;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.DamageModifier = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) instanceof AxeItem)) {
											double _setval = (double) 1.6;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.DamageModifier = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) instanceof PickaxeItem)) {
											double _setval = (double) 1.5;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.DamageModifier = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) instanceof ShovelItem)) {
											double _setval = (double) 1.4;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.DamageModifier = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) instanceof HoeItem)) {
											double _setval = (double) 1.6;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.DamageModifier = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										// Replaces the target's velocity with a push along the x
										// and z of the attacker's look vector, scaled by 1 minus
										// knockback resistance. For example, look x 0.8, z 0.6 and
										// resistance 0.5 give (0.6, 0.25, 0.45). The casts assume
										// the target is a LivingEntity.
										entity.setDeltaMovement(new Vec3(sourceentity.getLookAngle().x * 1.5 * (1 - ((LivingEntity) entity).getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue()),
												0.5 * (1 - ((LivingEntity) entity).getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue()),
												sourceentity.getLookAngle().z * 1.5 * (1 - ((LivingEntity) entity).getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue())));
										if (world instanceof Level _level) {
											// On the server the crit sound is broadcast with no
											// excluded player. On the client it only plays locally
											// for this side.
											if (!_level.isClientSide()) {
												_level.playSound(null, BlockPos.containing(x, y, z),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1,
														1);
											} else {
												_level.playLocalSound(x, y, z,
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL,
														1, 1, false);
											}
										}
										// Only a ServerLevel can send particles to clients. The
										// sweep appears 1.2 blocks ahead of the attacker along its
										// look direction, one block above the target's y.
										if (world instanceof ServerLevel _level) {
											_level.sendParticles(ZaldaTiaModParticleTypes.BLUNT_SWEEP.get(), sourceentity.getX() + sourceentity.getLookAngle().x * 1.2, y + 1,
													sourceentity.getZ() + sourceentity.getLookAngle().z * 1.2, 1, 0, 0, 0, 0);
										}
										// The animation runs on the client only. It is skipped
										// while the combat_reborn player_animation layer is
										// already playing something, so an active animation is
										// never cut off.
										if (world.isClientSide()) {
											if (sourceentity instanceof AbstractClientPlayer player) {
												ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("combat_reborn", "player_animation"));
												if (animation != null) {
													if (!animation.isActive()) {
														animation.setAnimation((new KeyframeAnimationPlayer(
																PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", "flourishsidekick")))));
													}
												}
											}
										}
										{
											// Spending the finisher refreshes FlourishDecay to 80
											// and then resets FlourishCounter to 0, so the next
											// stack starts from nothing.
											double _setval = (double) 80;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.FlourishDecay = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										{
											double _setval = (double) 0;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.FlourishCounter = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										// Deferred one tick so it reads the target's
										// invulnerableTime after this attack has been processed.
										// For example, an invulnerableTime of 18 then gives EndLag
										// 8, which blocks further gains until EndLag is back at 0.
										ZaldaTiaMod.queueServerWork(1, () -> {
											{
												double _setval = (double) (entity.invulnerableTime - 10);
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													{
														ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
														playerVariables.EndLag = _setval;
														playerVariables.syncPlayerVariables(sourceentity);
													}
												});
											}
										});
									}
								} else {
									// In the building branch, EndLag is only scheduled for
									// unblocked hits. A blocked hit still refreshes decay below
									// but adds nothing to the counter.
									if (!((entity instanceof LivingEntity _livEnt ? _livEnt.isBlocking() : false))) {
										ZaldaTiaMod.queueServerWork(1, () -> {
											{
												double _setval = (double) (entity.invulnerableTime - 10);
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													{
														ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
														playerVariables.EndLag = _setval;
														playerVariables.syncPlayerVariables(sourceentity);
													}
												});
											}
										});
									}
									// An attack speed of 1.7 or more gains half a stack per
									// unblocked hit, slower weapons a full one. With a counter of
									// 2, a speed of 1.8 gives 2.5 and a speed of 1.6 gives 3,
									// before the caps below.
									if (((LivingEntity) sourceentity).getAttribute(Attributes.ATTACK_SPEED).getValue() >= 1.7) {
										{
											double _setval = (double) 80;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.FlourishDecay = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if (!((entity instanceof LivingEntity _livEnt ? _livEnt.isBlocking() : false))) {
											{
												// The new value is computed from the current counter
												// before the write, so the capability read and the
												// ifPresent write both target the same stored
												// counter.
												double _setval = (double) ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 0.5);
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													{
														ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
														playerVariables.FlourishCounter = _setval;
														playerVariables.syncPlayerVariables(sourceentity);
													}
												});
											}
										}
									} else {
										{
											double _setval = (double) 80;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.FlourishDecay = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
										if (!((entity instanceof LivingEntity _livEnt ? _livEnt.isBlocking() : false))) {
											{
												double _setval = (double) ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 1);
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													{
														ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
														playerVariables.FlourishCounter = _setval;
														playerVariables.syncPlayerVariables(sourceentity);
													}
												});
											}
										}
									}
								}
							} else {
								// An airborne melee hit gains no stack but still refreshes decay.
								// When unblocked it schedules the same EndLag as a grounded hit.
								if (!((entity instanceof LivingEntity _livEnt ? _livEnt.isBlocking() : false))) {
									ZaldaTiaMod.queueServerWork(1, () -> {
										{
											double _setval = (double) (entity.invulnerableTime - 10);
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												{
													ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
													playerVariables.EndLag = _setval;
													playerVariables.syncPlayerVariables(sourceentity);
												}
											});
										}
									});
								}
								{
									double _setval = (double) 80;
									sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										{
											ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
											playerVariables.FlourishDecay = _setval;
											playerVariables.syncPlayerVariables(sourceentity);
										}
									});
								}
							}
						} else if ((immediatesourceentity.getType().is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("forge:flourish_projectile"))))) {
							{
								// A tagged projectile counts even when the player is airborne, but
								// it never triggers the finisher. It refreshes decay and, when
								// unblocked, adds 0.5 and schedules EndLag like a fast melee hit.
								double _setval = (double) 80;
								sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									{
										ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
										playerVariables.FlourishDecay = _setval;
										playerVariables.syncPlayerVariables(sourceentity);
									}
								});
							}
							if (!((entity instanceof LivingEntity _livEnt ? _livEnt.isBlocking() : false))) {
								{
									// Uses the same half-stack gain as fast melee weapons,
									// regardless of what the player holds.
									double _setval = (double) ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 0.5);
									sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										{
											ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
											playerVariables.FlourishCounter = _setval;
											playerVariables.syncPlayerVariables(sourceentity);
										}
									});
								}
								ZaldaTiaMod.queueServerWork(1, () -> {
									{
										double _setval = (double) (entity.invulnerableTime - 10);
										sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											{
												ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
												playerVariables.EndLag = _setval;
												playerVariables.syncPlayerVariables(sourceentity);
											}
										});
									}
								});
							}
							// Projectile gains are capped at 4 immediately. The shared cap after
							// the alive check repeats this for every path.
							if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 4) {
								{
									double _setval = (double) 4;
									sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										{
											ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
											playerVariables.FlourishCounter = _setval;
											playerVariables.syncPlayerVariables(sourceentity);
										}
									});
								}
							}
						}
				} else {
					{
						// Each hit that fails the EndLag or IsBlocking test adds 10. For example,
						// EndLag 5 becomes 15, so repeated attacks during end lag keep pushing it
						// back.
						double _setval = (double) ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag + 10);
						sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							{
								ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
								playerVariables.EndLag = _setval;
								playerVariables.syncPlayerVariables(sourceentity);
							}
						});
					}
				}
			}
			// Caps the stack at 4, the finisher threshold. For example, a counter of 4 that
			// receives a +0.5 gain, reaching 4.5, ends as 4.
			if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 4) {
				{
					double _setval = (double) 4;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						{
							ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
							playerVariables.FlourishCounter = _setval;
							playerVariables.syncPlayerVariables(sourceentity);
						}
					});
				}
			}
			// Bounds how far the counter can rise before the deferred MaxStackGain update runs.
			// With counter 2 and MaxStackGain 3, two +1 hits in the same tick give 3 and then 4,
			// which is cut back to 3. The check runs after the cap of 4, so the lower of the two
			// limits wins.
			if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter > (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxStackGain) {
				{
					double _setval = (double) (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxStackGain;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						{
							ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
							playerVariables.FlourishCounter = _setval;
							playerVariables.syncPlayerVariables(sourceentity);
						}
					});
				}
			}
			// One tick later, the stack limit becomes one above the current counter
			ZaldaTiaMod.queueServerWork(1, () -> {
				{
					// The counter is read when the task runs, not when it is queued, so
					// MaxStackGain includes any change made to the counter during the intervening
					// tick, including a reset to 0 by a finisher.
					double _setval = (double) ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 1);
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						{
							ZaldaTiaModVariables.PlayerVariables playerVariables = (ZaldaTiaModVariables.PlayerVariables) capability;
							playerVariables.MaxStackGain = _setval;
							playerVariables.syncPlayerVariables(sourceentity);
						}
					});
				}
			});
		}
	}
}
