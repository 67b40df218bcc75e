/*
 * Adds projectile enchantment effects whenever a living entity is attacked by a player's
 * projectile of a tagged type. onEntityAttacked takes the level, target position, target,
 * projectile, shooter and amount from the event and passes them to the private execute, which the
 * public overload also reaches with a null event. Each boolean flag in the projectile's persistent
 * data is checked on its own, so one hit can apply freeze, earthen, gust, leeching and soul flame
 * effects together, plus a fire effect for tridents. Each flag branch rereads EnchantsConfig.json
 * from the game directory's config/combat_reborn folder before it uses any numbers.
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

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class RangedEnchantProcsProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			// The source's m_7640_ entity is passed as the immediate source, which is the
			// projectile whose type and flags are checked below, and m_7639_ is passed as the
			// shooter that must be a Player.
			execute(event, entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, event.getSource().m_7640_(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Entry point for callers that have no event; it only forwards with a null event, and the
	 * private execute never reads that event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity, Entity sourceentity, double amount) {
		execute(null, world, x, y, z, entity, immediatesourceentity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity, Entity sourceentity, double amount) {
		// Damage with no projectile or no responsible entity ends here, so none of the effects
		// below ever see a null source.
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
			// Ring geometry for the earthen effect; only that branch sets and reads these values.
			double xRadius = 0;
			double loop = 0;
			double zRadius = 0;
			double particleAmount = 0;
			 
			// Replaced by a fresh parse inside each flag branch, so edits to the config file apply
			// on the next hit without a restart.
			JsonObject EnchantsConfigJson = new JsonObject();
			File EnchantConfig = new File("");
			// The projectile's type must be in at least one of the three entity type tags, and the
			// shooter must be a Player; for example, damage from a skeleton's arrow fails the
			// Player test.
			if ((sourceentity instanceof Player) && (immediatesourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile"))) || immediatesourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))
						|| immediatesourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows")))) && entity.m_6084_()) {
				if (entity instanceof LivingEntity) {
					if ((immediatesourceentity.getPersistentData().m_128471_("FrostProjectile"))) {
						 // Resolves to <game dir>/config/combat_reborn/EnchantsConfig.json; a
						 // missing file makes FileReader throw, and the catch below only prints
						 // the error, so the freeze effect is skipped.
						 EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
						try {
							BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
							StringBuilder jsonstringbuilder = new StringBuilder();
							String line;
							while ((line = bufferedReader.readLine()) != null) {
								jsonstringbuilder.append(line);
							}
							bufferedReader.close();
							// The lines are joined without separators, which is harmless for JSON;
							// each later get call reads a top-level key from this object.
							EnchantsConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
							if (entity instanceof LivingEntity) {
								if (!((LivingEntity) entity).m_21254_()) {
									if (world instanceof ServerLevel) {
										((ServerLevel) world).m_8767_(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.85), (entity.m_20189_()), 10, 0.1, 0.05, 0.1, 0.3);
									}
									if (world instanceof Level level) {
										if (!level.m_5776_()) {
											level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.hurt_freeze")), SoundSource.NEUTRAL, 1, 2);
										} else {
											level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.hurt_freeze")), SoundSource.NEUTRAL, 1, 2, false);
										}
									}
									Vec3 _center = new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()));
									// FreezeArea is the full width of the search cube, so it is
									// halved to inflate the point box; for example, FreezeArea 6
									// gives a 6 by 6 by 6 cube centred on the target's feet.
									List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(EnchantsConfigJson.get("FreezeArea").getAsDouble() / 2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
									for (Entity entityiterator : _entfound) {
										if (entityiterator != null) {
											// The shooter and the projectile are skipped, but the
											// hit target itself is included and gets frozen too.
											if (!(entityiterator == sourceentity)) {
												if (entityiterator instanceof LivingEntity) {
													if (!(entityiterator == immediatesourceentity)) {
														// The new frozen value is FreezeProjectileScaling
														// plus 6 times the square root of the entity's
														// current m_146888_ value; for example, scaling 40
														// and a current value of 100 give 40 + sqrt(3600) =
														// 100, so repeated hits keep stacking it.
														entityiterator.m_146917_((int) ((EnchantsConfigJson.get("FreezeProjectileScaling").getAsDouble()) + Math.sqrt((entityiterator.m_146888_()) * Math.pow(6, 2))));
													}
												}
											}
										}
									}
								}
							}
						} catch (IOException e) {
							// Only open and read failures are caught here; they print a stack
							// trace and the event carries on as normal.
							e.printStackTrace();
						}
					}
					if ((immediatesourceentity.getPersistentData().m_128471_("EarthenProjectile"))) {
						// Runs only while the target's f_19802_ is at most 10, for example 10
						// passes and 11 does not; this keeps the area burst from repeating on
						// every hit.
						if ((entity.f_19802_ - 10 <= 0)) {
							 EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
							try {
								BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
								StringBuilder jsonstringbuilder = new StringBuilder();
								String line;
								while ((line = bufferedReader.readLine()) != null) {
									jsonstringbuilder.append(line);
								}
								bufferedReader.close();
								EnchantsConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
								zRadius = 4;
								xRadius = 4;
								loop = 0;
								particleAmount = 15;
								Vec3 _center = new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()));
								// Uses a fixed 3.5 inflation, so the area is a 7-block cube around
								// the target, and it ignores the config for its size.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
								for (Entity entityiterator : _entfound) {
									if (entityiterator != null) {
										if (!(entityiterator == sourceentity)) {
											if (!(entityiterator == immediatesourceentity)) {
												// The hit target is skipped, so only bystanders take
												// the earthen damage.
												if (!(entityiterator == entity)) {
													// Level event 2001 with the block state's id shows
													// that block's break effect at about head height on
													// each bystander, whether or not the bystander is
													// living.
													world.m_46796_(2001, BlockPos.m_274561_((entityiterator.m_20185_()), (entityiterator.m_20186_() + entityiterator.m_20206_() * 0.85), (entityiterator.m_20189_())), Block.m_49956_(Blocks.f_152588_.m_49966_()));
													if (entityiterator instanceof LivingEntity) {
														if (entityiterator instanceof LivingEntity) {
															// A living bystander that passes m_21254_ only hears
															// the shield sound at its position and takes no
															// damage.
															if (((LivingEntity) entityiterator).m_21254_()) {
																if (world instanceof Level level) {
																	if (!level.m_5776_()) {
																		level.m_5594_(null, BlockPos.m_274561_((entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_())),
                                                                                ForgeRegistries.SOUND_EVENTS
                                                                                        .getValue(new ResourceLocation("item.shield.block")),
                                                                                SoundSource.NEUTRAL, (float) 1, (float) 1);
																	} else {
																		level.m_7785_((entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, (float) 1, (float) 1, false);
																	}
																}
															} else {
																entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268669_)), (float) (EnchantsConfigJson.get("EarthenProjectileDamage").getAsDouble()));
																// Setting f_19802_ to 0 lets the next damage source
																// land at once instead of being absorbed by the
																// cooldown from this hit.
																entityiterator.f_19802_ = 0;
															}
														}
													} else {
														// Non-living entities in range, such as item frames
														// or boats, are hurt with the same damage source and
														// amount as the living ones.
														entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268669_)), (float) (EnchantsConfigJson.get("EarthenProjectileDamage").getAsDouble()));
														entityiterator.f_19802_ = 0;
													}
												}
											}
										}
									}
								}
								// ring of particles around the impact point
								for (int index0 = 0; index0 < (int) (particleAmount); index0++) {
									// Places 15 points on a radius-4 circle at the original hit
									// position, half a block up; index 3 gives an angle of 2π·3/15
									// = 72°, so the point sits at x+1.24, z+3.80.
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123762_, (x + Math.cos(((Math.PI * 2) / particleAmount) * loop) * xRadius), (y + 0.5), (z + Math.sin(((Math.PI * 2) / particleAmount) * loop) * zRadius), 0, 0, 0.05, 0, 1);
									loop = loop + 1;
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					if ((immediatesourceentity.getPersistentData().m_128471_("GustProjectile"))) {
						if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_21254_())) {
							 EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
							try {
								BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
								StringBuilder jsonstringbuilder = new StringBuilder();
								String line;
								while ((line = bufferedReader.readLine()) != null) {
									jsonstringbuilder.append(line);
								}
								bufferedReader.close();
								EnchantsConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
								if (entity.m_6084_()) {
									// After 2 ticks the target must still pass m_6084_, and a
									// second delay is then taken from its f_19802_ at that moment
									// minus 10; for example, 20 gives 10 more ticks, so the gust
									// lands once the hit's cooldown has mostly expired.
									ZaldaTiaMod.queueServerWork(2, () -> {
										if (entity.m_6084_()) {
											ZaldaTiaMod.queueServerWork(entity.f_19802_ - 10, () -> {
												// The sound plays at the position captured when the
												// hit happened, while the particles follow the
												// target's current position.
												if (world instanceof Level level) {
													if (!level.m_5776_()) {
														level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.break")), SoundSource.NEUTRAL, 1, 2);
													} else {
														level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.break")), SoundSource.NEUTRAL, 1, 2, false);
													}
												}
												if (world instanceof ServerLevel) {
													((ServerLevel) world).m_8767_(ParticleTypes.f_123796_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.85), (entity.m_20189_()), 5, 0.05, 0.05, 0.05, 0.05);
												}
												// The damage comes from GetGustDamageProcedure
												// rather than the config read above, and f_19802_ is
												// reset afterward so the gust does not swallow the
												// next hit.
												entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268576_)), (float) ((GetGustDamageProcedure.execute())));
												entity.f_19802_ = 0;
											});
										}
									});
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					if ((immediatesourceentity.getPersistentData().m_128471_("LeechingProjectile"))) {
						if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_21254_())) {
							 EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
							try {
								BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
								StringBuilder jsonstringbuilder = new StringBuilder();
								String line;
								while ((line = bufferedReader.readLine()) != null) {
									jsonstringbuilder.append(line);
								}
								bufferedReader.close();
								EnchantsConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
								if (entity.m_6084_()) {
									if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_21254_())) {
										if (world instanceof Level level) {
											if (!level.m_5776_()) {
												level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.honey_bottle.drink")), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
											} else {
												level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.honey_bottle.drink")), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
											}
										}
										if (world instanceof ServerLevel) {
											((ServerLevel) world).m_8767_(ZaldaTiaModParticleTypes.BLOOD_POP.get(), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.85), (entity.m_20189_()), 5, 0.05, 0.05, 0.05, 0.05);
										}
										// Adds amount × LeechProjectileScaling to the shooter's
										// current value through m_21153_; for example, a 8-point
										// attack with scaling 0.25 restores 2.
										if (sourceentity instanceof LivingEntity) {
											((LivingEntity) sourceentity).m_21153_((float) (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + amount * EnchantsConfigJson.get("LeechProjectileScaling").getAsDouble())));
										}
									}
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					if ((immediatesourceentity.getPersistentData().m_128471_("SoulFlameProjectile"))) {
						if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_21254_())) {
							 EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
							try {
								BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
								StringBuilder jsonstringbuilder = new StringBuilder();
								String line;
								while ((line = bufferedReader.readLine()) != null) {
									jsonstringbuilder.append(line);
								}
								bufferedReader.close();
								EnchantsConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
								if (entity.m_6084_()) {
									if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_21254_())) {
										if (world instanceof ServerLevel) {
											((ServerLevel) world).m_8767_(ParticleTypes.f_123745_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.85), (entity.m_20189_()), 5, 0.05, 0.05, 0.05, 0.05);
										}
										(entity).getPersistentData().m_128347_("CRSoulFire", (EnchantsConfigJson.get("SoulflameScalingPerLevel").getAsDouble()));
									}
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// Independent of the persistent-data flags: a thrown trident that passes
					// m_6060_ applies m_20254_(5) to a target that fails m_21254_.
					if ((immediatesourceentity.m_6060_()) && (immediatesourceentity instanceof ThrownTrident)) {
						if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_21254_())) {
							entity.m_20254_(5);
						}
					}
				}
		}
	}
}
