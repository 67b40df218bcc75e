/*
 * Adds a follow-up hit to a direct melee attack made with an AFTERCUT-enchanted main-hand item.
 * onEntityAttacked passes each LivingAttackEvent to the private execute, which runs a chain of
 * guards and reads EnchantsConfig.json from the game directory's config/combat_reborn folder on
 * every qualifying hit. It then hurts the nearest other eligible living entity around the target
 * with a share of the original amount. The attacker's LeftClickLogic capability flag and the
 * f_19802_ counters of both entities gate the effect, and the JSON must supply
 * AftercutRangeScaling and AftercutScalingPerLevel.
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
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraftforge.common.ForgeMod;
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
			execute(event, entity.m_9236_(), event.getSource(), entity, event.getSource().m_7640_(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Entry point without an event; it passes null as the event, which the private execute never
	 * reads.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity, double amount) {
		execute(null, world, damagesource, entity, immediatesourceentity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity, double amount) {
	
		// All three entities are required: the search excludes both the attacker and the target,
		// and the item and range lookups read the attacker.
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		// Only direct hits pass, where the causing entity is also the direct entity, so an attack
		// through a projectile is ignored; the target's m_20147_ must also be false.
		if (sourceentity == immediatesourceentity && !entity.m_20147_()) {
			if (damagesource.m_276093_(DamageTypes.f_268464_)) {
				// A non-living source yields the empty stack, whose enchantment level is 0, so the
				// LivingEntity cast in the range lookup below is only reached for living sources.
				if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.AFTERCUT.get(),
						(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) != 0) {
					// Without the capability, the flag is read from a fresh PlayerVariables.
					if (((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ZaldaTiaModVariables.PlayerVariables())).LeftClickLogic == true)) {
						// Continues only when the target's f_19802_ is at most 10: a value of 15
						// gives 5 and stops here, while 10 gives 0 and goes on.
						if (entity.f_19802_ - 10 <= 0) {
							// The file is reread on every qualifying hit, so edits apply at once;
							// a missing file throws an IOException subclass inside the try, and
							// the follow-up hit is skipped.
							EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn",
									File.separator + "EnchantsConfig.json");
							try {
								BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
								StringBuilder jsonBuilder = new StringBuilder();
								String line;
								while ((line = bufferedReader.readLine()) != null) {
									jsonBuilder.append(line);
								}
								bufferedReader.close();
								// Lines are joined with no separator, which JSON tolerates because
								// line breaks are only whitespace between its tokens.
								EnchantConfigJson = new Gson().fromJson(jsonBuilder.toString(), JsonObject.class);
								Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
								// The box starts as a point at the target and grows on every side
								// by half of attack range times AftercutRangeScaling: range 3.0
								// with scaling 2.0 grows it by 3.0, a cube 6 blocks wide.
								// Candidates are sorted ascending by m_20238_ to that point, so
								// nearer ones are checked first.
								List<Entity> foundEntities = world
										.m_6443_(Entity.class, new AABB(center, center)
												.m_82400_((((LivingEntity) sourceentity).m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22135_()
														* EnchantConfigJson.get("AftercutRangeScaling").getAsDouble()) / 2), e -> true)
										.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).collect(Collectors.toList());
								// Only the nearest eligible living entity is hit
								for (Entity foundEntity : foundEntities) {
									// The attacker and the original target are never candidates
									// for the follow-up.
									if (foundEntity != null && foundEntity != sourceentity && foundEntity != entity) {
										// Candidates for which m_21254_ is true are passed over,
										// as are those with f_19802_ above 10 or that are not
										// living; the loop then tries the next nearest.
										if (!(foundEntity instanceof LivingEntity _livEnt && _livEnt.m_21254_()))
											if ((foundEntity.f_19802_ - 10 <= 0)) {
												if (foundEntity instanceof LivingEntity) {
													DamageSource damageSource = new Object() {
														public DamageSource get(LevelAccessor levelAccess, String msgId, Entity directSource) {
															return new DamageSource(((Level) levelAccess).m_9598_().m_175515_(Registries.f_268580_)
																	.m_246971_(DamageTypes.f_268585_), directSource) {
																public Component m_6157_(LivingEntity livingEntity) {
																	Component localizedName = null;
																	Component entityName = livingEntity.m_5446_();
																	Component itemName = null;
																	Entity attacker = m_7639_();
																	ItemStack itemStack = ItemStack.f_41583_;
																	if (attacker != null) {
																		localizedName = attacker.m_5446_();
																	}
																	if (attacker instanceof LivingEntity livingAttacker) {
																		itemStack = livingAttacker.m_21205_();
																	}
																	if (!itemStack.m_41619_() && itemStack.m_41788_()) {
																		itemName = itemStack.m_41611_();
																	}
																	if (attacker != null && itemName != null) {
																		return Component.m_237110_("death.attack." + msgId + ".player.item",
																				entityName, localizedName, itemName);
																	} else if (attacker != null) {
																		return Component.m_237110_("death.attack." + msgId + ".player",
																				entityName, localizedName);
																	} else {
																		return Component.m_237110_("death.attack." + msgId, entityName);
																	}
																}
															};
														}
													}.get(world, "cr_aftercut", sourceentity);
													if (damageSource != null)
														foundEntity.m_6469_(new Object() {
															public DamageSource get(LevelAccessor levelAccess, String msgId, Entity directSource) {
																// The damage type is looked up in the registry under
																// the key combat_reborn:cr_aftercut, with the
																// attacker as the direct source.
																return new DamageSource(
																		((Level) levelAccess).m_9598_().m_175515_(Registries.f_268580_)
																				.m_246971_(ResourceKey
																						.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_aftercut"))),
																		directSource) {
																	// Builds the message key from msgId. An attacker
																	// holding an item for which m_41788_ is true gets
																	// death.attack.cr_aftercut.player.item with the
																	// item's name, any other attacker gets the .player
																	// key, and no attacker gets the bare key.
																	public Component m_6157_(LivingEntity livingEntity) {
																		Component localizedName = null;
																		Component entityName = livingEntity.m_5446_();
																		Component itemName = null;
																		Entity attacker = m_7639_();
																		ItemStack itemStack = ItemStack.f_41583_;
																		if (attacker != null) {
																			localizedName = attacker.m_5446_();
																		}
																		if (attacker instanceof LivingEntity livingAttacker) {
																			itemStack = livingAttacker.m_21205_();
																		}
																		if (!itemStack.m_41619_() && itemStack.m_41788_()) {
																			itemName = itemStack.m_41611_();
																		}
																		if (attacker != null && itemName != null) {
																			return Component.m_237110_("death.attack." + msgId + ".player.item",
																					entityName, localizedName, itemName);
																		} else if (attacker != null) {
																			return Component.m_237110_("death.attack." + msgId + ".player",
																					entityName, localizedName);
																		} else {
																			return Component.m_237110_("death.attack." + msgId, entityName);
																		}
																	}
																};
															}
														}.get(world, "cr_aftercut", sourceentity), (float) ((amount
																* EnchantConfigJson.get("AftercutScalingPerLevel").getAsDouble()) * (sourceentity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_)
																		.getEnchantmentLevel(ZaldaTiaModEnchantments.AFTERCUT.get())));
													// Spawns a single particle with no spread at half a
													// block above the victim's position, and only
													// through a ServerLevel.
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123766_, foundEntity.m_20185_(),
																(foundEntity.m_20186_() + 0.5), foundEntity.m_20189_(), 0, 0.0, 0.0, 0.0, 1);
													// When m_5776_ is false, the sweep sound is sent
													// with a null player so no one is left out;
													// otherwise it is only played locally at the same
													// spot, 0.2 above the victim, at pitch 1.4.
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, BlockPos.m_274561_(foundEntity.m_20185_(), foundEntity.m_20186_() + 0.2, foundEntity.m_20189_()),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1,
																	(float) 1.4);
														} else {
															_level.m_7785_(foundEntity.m_20185_(), foundEntity.m_20186_() + 0.2, foundEntity.m_20189_(),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1,
																	(float) 1.4, false);
														}
													}
													// Leaving the loop here means farther candidates are
													// never examined.
													break;
												}
											}
									}
								}
							} catch (IOException e) {
								// IO failures only print the stack trace; the original attack
								// still goes ahead because this listener never cancels the event.
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
