/*
 * Listens for living-attack events and, when a qualifying hit comes from an attacker whose
 * m_21205_ stack carries the AFTERCUT enchantment, deals a follow-up hit to one more living entity
 * near the victim. onEntityAttacked forwards the event's level, damage source, victim, direct
 * entity, causing entity and amount to execute, and the public overload reaches the same private
 * execute with a null event. The private execute reads EnchantsConfig.json from the game
 * directory's config/combat_reborn folder on every qualifying attack. It sizes the search box with
 * AftercutRangeScaling, scales the damage with AftercutScalingPerLevel, and then plays a particle
 * and a sweep sound at the entity it hits.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class AftercutProcProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			// The source's direct entity (m_7640_) and causing entity (m_7639_) are passed
			// separately so that execute can compare them.
			execute(event, entity.m_9236_(), event.getSource(), entity, event.getSource().m_7640_(), event.getSource().m_7639_(),
					event.getAmount());
		}
	}

	/**
	 * Entry point for callers outside the event bus; it behaves exactly like the event path.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity,
			Entity sourceentity, double amount) {
		execute(null, world, damagesource, entity, immediatesourceentity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity,
			Entity immediatesourceentity, Entity sourceentity, double amount) {
		// Damage with no causing or direct entity yields a null here, so such damage never
		// triggers the follow-up hit.
		if (damagesource == null || entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		double xRadius = 0;
		double loop = 0;
		double zRadius = 0;
		double particleAmount = 0;
		boolean Client = false;
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		DamageSource Aftercut = null;
		// Three gates must all pass. The same entity must have dealt and caused the damage, so a
		// projectile, whose direct entity differs from its shooter, does not count. The victim
		// must fail the m_20147_ check. The source must have the damage type
		// DamageTypes.f_268464_.
		if (sourceentity == immediatesourceentity && !entity.m_20147_()
				&& damagesource.m_276093_(DamageTypes.f_268464_)) {
			// A non-living attacker is checked against the empty stack, whose enchantment level is
			// 0, so it stops here.
			if (!(EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.AFTERCUT.get(),
					sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) == 0)) {
				// The victim's f_19802_ must be 10 or less; with a value of 15, for example, 15 -
				// 10 = 5 > 0 and nothing happens.
				if (entity.f_19802_ - 10 <= 0) {
					// The child starts with a separator, so the path resolves to
					// <gamedir>/config/combat_reborn/EnchantsConfig.json.
					EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn",
							File.separator + "EnchantsConfig.json");
					// A missing or unreadable file throws IOException, which is caught below, so
					// the original attack still lands but there is no follow-up hit.
					try {
						BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
						StringBuilder jsonstringbuilder = new StringBuilder();
						String line;
						// Lines are joined without newlines, which is harmless for JSON because
						// newlines are only whitespace there.
						while ((line = bufferedReader.readLine()) != null)
							jsonstringbuilder.append(line);
						bufferedReader.close();
						EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
						{
							Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
							// A zero-size box at the victim is grown by reach *
							// AftercutRangeScaling / 2 on each side; with a reach of 3 and a
							// scaling of 2 it extends 3 blocks each way. The cast of sourceentity
							// cannot fail, because non-living attackers were already stopped at
							// the enchantment check. The results are sorted ascending by m_20238_
							// to the center, so the loop tries the nearest entities first.
							List<Entity> entitiesFound = world
									.m_6443_(Entity.class,
											new AABB(center, center)
													.m_82400_(((LivingEntity) sourceentity)
															.m_21051_(ForgeRegistries.ATTRIBUTES
																	.getValue(new ResourceLocation("forge:entity_reach")))
															.m_22135_()
															* EnchantConfigJson.get("AftercutRangeScaling").getAsDouble()
															/ 2),
											e -> true)
									.stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center)))
									.toList();
							// only the nearest eligible living entity is hit
							for (Entity entityiterator : entitiesFound) {
								if (entityiterator != null) {
									// The attacker and the original victim are skipped, as is any
									// living entity passing m_21254_; the search then moves on to
									// the next-nearest entity.
									if (!(entityiterator == sourceentity) && !(entityiterator == entity)
											&& !(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_())) {
										// The candidate must pass the same f_19802_ <= 10
										// threshold as the victim, otherwise the next entity is
										// tried.
										if (entityiterator.f_19802_ - 10 <= 0) {
											// Non-living candidates fall through without the
											// break, so the search keeps going until it reaches a
											// living one.
											if (entityiterator instanceof LivingEntity) {
												// The death message picks one of three keys:
												// ".player.item" when there is an attacker whose
												// held stack is non-empty and passes m_41788_,
												// ".player" when there is only an attacker, and
												// plain "death.attack.Aftercut" otherwise.
												DamageSource AftercutForVictimDeathMessage = new DamageSource(
														((Level) world).m_9598_().m_175515_(Registries.f_268580_)
																.m_246971_(DamageTypes.f_268585_), sourceentity) {
													@Override
													public Component m_6157_(LivingEntity _livingEntity) {
														String _translatableID = null;
														Component _messageArg0 = null;
														Component _messageArg1 = _livingEntity.m_5446_();
														Component _messageArg2 = null;
														Entity _attacker = m_7639_();
														ItemStack _stack = ItemStack.f_41583_;
														if (_attacker != null) {
															_messageArg0 = _attacker.m_5446_();
														}
														if (_attacker instanceof LivingEntity _livingEntityArg)
															_stack = _livingEntityArg.m_21205_();
														if (!_stack.m_41619_() && _stack.m_41788_())
															_messageArg2 = _stack.m_41611_();
														if (_attacker != null && _messageArg2 != null) {
															_translatableID = "death.attack.Aftercut.player.item";
															return Component.m_237110_(_translatableID, new Object[]{_messageArg1,
																	_messageArg0, _messageArg2});
														} else if (_attacker != null) {
															_translatableID = "death.attack.Aftercut.player";
															return Component.m_237110_(_translatableID, new Object[]{_messageArg1,
																	_messageArg0});
														} else {
															_translatableID = "death.attack.Aftercut";
															return Component.m_237110_(_translatableID, new Object[]{_messageArg1});
														}
													}

													@Override
													public String m_19385_() {
														return "Aftercut";
													}
												};
												if (AftercutForVictimDeathMessage != null) {
													// Damage is amount * AftercutScalingPerLevel * the
													// AFTERCUT level on the attacker's m_21205_ stack;
													// an amount of 8, a scaling of 0.25 and level 3 give
													// 8 * 0.25 * 3 = 6.0.
													entityiterator.m_6469_(
															new DamageSource(
																	((Level) world).m_9598_().m_175515_(Registries.f_268580_)
																			.m_246971_(DamageTypes.f_268585_),
																	sourceentity) {
																// This repeats the three-way key choice of the
																// source built above; if the keys change, both must
																// be changed in step.
																@Override
																public Component m_6157_(
																		LivingEntity _livingEntity) {
																	String _translatableID = null;
																	Component _messageArg0 = null;
																	Component _messageArg1 = _livingEntity.m_5446_();
																	Component _messageArg2 = null;
																	Entity _attacker = m_7639_();
																	ItemStack _stack = ItemStack.f_41583_;
																	if (_attacker != null) {
																		_messageArg0 = _attacker.m_5446_();
																	}
																	if (_attacker instanceof LivingEntity _livingEntityArg)
																		_stack = _livingEntityArg.m_21205_();
																	if (!_stack.m_41619_() && _stack.m_41788_())
																		_messageArg2 = _stack.m_41611_();
																	if (_attacker != null && _messageArg2 != null) {
																		_translatableID = "death.attack.Aftercut.player.item";
																		return Component.m_237110_(_translatableID,
																				new Object[]{_messageArg1, _messageArg0, _messageArg2});
																	} else if (_attacker != null) {
																		_translatableID = "death.attack.Aftercut.player";
																		return Component.m_237110_(_translatableID,
																				new Object[]{_messageArg1, _messageArg0});
																	} else {
																		_translatableID = "death.attack.Aftercut";
																		return Component.m_237110_(_translatableID,
																				new Object[]{_messageArg1});
																	}
																}

																@Override
																public String m_19385_() {
																	return "Aftercut";
																}
															},
															(float) (amount * EnchantConfigJson.get("AftercutScalingPerLevel")
																	.getAsDouble()
																	* (sourceentity instanceof LivingEntity _livEnt
																			? _livEnt.m_21205_()
																			: ItemStack.f_41583_).getEnchantmentLevel(
																					ZaldaTiaModEnchantments.AFTERCUT.get())));
												}
												// The particle is placed half a block above the
												// candidate's position and has zero velocity.
												world.m_7106_(ParticleTypes.f_123766_, entityiterator.m_20185_(),
														(entityiterator.m_20186_() + 0.5), entityiterator.m_20189_(), 0, 0, 0);
												if (world instanceof Level _level) {
													// A server level broadcasts the sweep sound to
													// nearby players, while a client level plays it only
													// locally; both use pitch 1.4.
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(),
																entityiterator.m_20186_() + 0.2, entityiterator.m_20189_()),
																(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(
																		new ResourceLocation("entity.player.attack.sweep")),
																SoundSource.NEUTRAL, 1, 1.4f);
													} else {
														_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_() + 0.2,
																entityiterator.m_20189_(),
																(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(
																		new ResourceLocation("entity.player.attack.sweep")),
																SoundSource.NEUTRAL, 1, 1.4f, false);
													}
												}
												// Stops after the first living candidate that passes
												// every check, so each qualifying attack adds at
												// most one extra hit.
												break;
											}
										} else {
											continue;
										}
									} else {
										continue;
									}
								}
							}
						}
					} catch (IOException e) {
						// Only IOException is handled: the stack trace is printed and the attack
						// continues without an Aftercut hit.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
