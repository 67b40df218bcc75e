/*
 * Runs a soul fire damage-over-time effect on living entities, once per entity tick. The tick
 * handler passes the entity's level, position and the entity itself to the private execute, which
 * acts only when m_5776_() is false and the entity's persistent CRSoulFire number is positive.
 * Each active tick it reads EnchantsConfig.json, counts CRSoulFire down and CRSoulFireProc up, and
 * whenever CRSoulFireProc reaches SoulfireTickrate it deals SoulfireDamage through the
 * combat_reborn:cr_on_soul_fire damage type. The two persistent numbers are the state shared with
 * SoulfireAspectProcProcedure, which sets CRSoulFire.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class SoulBurnProcedureProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Passes the event together with the entity's f_19853_ level and its
		// m_20185_/m_20186_/m_20189_ values as x, y and z.
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		final String ConfigName = "EnchantsConfig.json";
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		// The config file is opened and parsed on every tick that passes this check, so edits to
		// EnchantsConfig.json take effect while an entity is still burning.
		if (!world.m_5776_() && entity.getPersistentData().m_128459_("CRSoulFire") > 0) {
			int VictimIframes = 0;
			// Resolves to config/combat_reborn/EnchantsConfig.json under the game directory, with
			// File joining the parent and the separator-prefixed child name.
			EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + ConfigName);
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// Soul fire only ticks while the entity is not burning from regular fire
				if (entity.m_20094_() <= 0) {
					if (entity.getPersistentData().m_128459_("CRSoulFire") > 0) {
						// About one tick in five (Math.random() below 0.2) shows a single particle
						// at 0.85 of m_20206_() above y.
						if (Math.random() < 0.2) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, x, y + entity.m_20206_() * 0.85, z, 1, 0.05, 0.05, 0.05, 0.03);
						}
					} else if (entity.getPersistentData().m_128459_("CRSoulFireProc") > 0) {
						entity.getPersistentData().m_128347_("CRSoulFireProc", 0);
					}
					// Both counters move on every tick of this branch: starting from CRSoulFire
					// 60, CRSoulFireProc 0 and SoulfireTickrate 20, CRSoulFireProc reaches 20 on
					// ticks 20, 40 and 60, so three hits land before CRSoulFire reaches 0.
					entity.getPersistentData().m_128347_("CRSoulFire", (entity.getPersistentData().m_128459_("CRSoulFire") - 1));
					entity.getPersistentData().m_128347_("CRSoulFireProc", (entity.getPersistentData().m_128459_("CRSoulFireProc") + 1));
					// The match is exact equality on doubles, so a hit lands only on the tick the
					// counter equals the configured rate.
					if (entity.getPersistentData().m_128459_("CRSoulFireProc") == EnchantConfigJson.get("SoulfireTickrate").getAsDouble()) {
						// f_19802_ - 10 <= 0 holds when f_19802_ is at most 10, e.g. 10 enters
						// this branch and 11 goes to the else branch.
						if (entity.f_19802_ - 10 <= 0) {
							VictimIframes = entity.f_19802_;
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, x, y + entity.m_20206_() * 0.85, z, 5, 0.05, 0.05, 0.05, 0.1);
							// The anonymous helper looks up the cr_on_soul_fire damage type
							// through m_9598_() and wraps it in a DamageSource whose m_6157_
							// returns the translatable key death.attack.cr_on_soul_fire with the
							// victim's m_5446_() as argument.
							DamageSource damageSource = new Object() {
								public DamageSource get(LevelAccessor _world, String _msgID) {
									return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_)
											.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_on_soul_fire")))) {
										@Override
										public Component m_6157_(LivingEntity _livingEntity) {
											return Component.m_237110_("death.attack." + _msgID, _livingEntity.m_5446_());
										}
									};
								}
							}.get(world, "cr_on_soul_fire");
							if (damageSource != null)
								entity.m_6469_(new Object() {
									public DamageSource get(LevelAccessor _world, String _msgID) {
										return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_on_soul_fire")))) {
											@Override
											public Component m_6157_(LivingEntity _livingEntity) {
												return Component.m_237110_("death.attack." + _msgID, _livingEntity.m_5446_());
											}
										};
									}
								}.get(world, "cr_on_soul_fire"), (float) EnchantConfigJson.get("SoulfireDamage").getAsDouble());
							// Restore the invulnerability ticks the victim had before the burn damage
							entity.f_19802_ = VictimIframes;
						} else {
							VictimIframes = entity.f_19802_;
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, x, y + entity.m_20206_() * 0.85, z, 5, 0.05, 0.05, 0.05, 0.1);
							DamageSource damageSource = new Object() {
								public DamageSource get(LevelAccessor _world, String _msgID) {
									return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_)
											.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_on_soul_fire")))) {
										@Override
										public Component m_6157_(LivingEntity _livingEntity) {
											return Component.m_237110_("death.attack." + _msgID, _livingEntity.m_5446_());
										}
									};
								}
							}.get(world, "cr_on_soul_fire");
							if (damageSource != null)
								entity.m_6469_(new Object() {
									public DamageSource get(LevelAccessor _world, String _msgID) {
										return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_on_soul_fire")))) {
											@Override
											public Component m_6157_(LivingEntity _livingEntity) {
												return Component.m_237110_("death.attack." + _msgID, _livingEntity.m_5446_());
											}
										};
									}
								}.get(world, "cr_on_soul_fire"), (float) EnchantConfigJson.get("SoulfireDamage").getAsDouble());
							entity.f_19802_ = VictimIframes;
						}
						// One burn sound per hit at the block containing x, y, z, volume 0.2 and
						// pitch 0.5; m_5776_() chooses between m_5594_ and the local m_7785_ call.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.burn")), SoundSource.NEUTRAL, 0.2f, 0.5f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.burn")), SoundSource.NEUTRAL, 0.2f, 0.5f, false);
							}
						}
						entity.getPersistentData().m_128347_("CRSoulFireProc", 0);
					}
				} else {
					// Neither counter changes on this branch, so the remaining CRSoulFire time is
					// held until m_20094_() is 0 or below again.
					if (entity.getPersistentData().m_128459_("CRSoulFire") > 0) {
						entity.m_20095_();
					}
				}
			} catch (IOException e) {
				// A failed read only prints the stack trace; the counters stay unchanged, so the
				// read is tried again on the next tick.
				e.printStackTrace();
			}
		}
	}
}
