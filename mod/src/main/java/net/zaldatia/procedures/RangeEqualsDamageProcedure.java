/*
 * Changes the damage a player deals according to how far the attacker is from the target, using
 * switches read from PlayerAbilities.json in the config/combat_reborn folder under the game
 * directory. Each hurt event is handed to the private execute, which rereads the file on every hit
 * by a player and then picks one of two modes. DoDistanceDamage with the player's LeftClickLogic
 * flag set halves hits at or beyond a reach-based threshold. Otherwise DoOldDistanceDamage raises
 * damage close in and lowers it past half the reach. Only the event's amount is ever changed.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class RangeEqualsDamageProcedure {

	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		Entity entity = event.getEntity();

		// Make sure the event is not null
		if (event != null && entity != null) {
			// The event itself is passed along so that the private execute can cast it back to
			// LivingHurtEvent and overwrite the damage amount.
			execute(event, entity.m_9236_(), event.getSource(), entity, event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Entry point with no event attached; it forwards null as the event.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, damagesource, entity, sourceentity, amount);
	}

	/**
	 * Does nothing unless both a target and a source entity exist and the source is a Player, so
	 * damage from mobs and other non-player sources passes through unchanged.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
		{
			if (entity != null && sourceentity != null) {
				double dist = 0.0;
				double damageResult = 0.0;
				double reachCalc = 0.0;
				double oldamount = 0.0;
				// Empty placeholder; it is replaced by the real config path before any read
				// happens.
				File PlayerAbilitiesConfig = new File("");
				JsonObject PlayerAbilitiesConfigJson = new JsonObject();

				if (sourceentity instanceof Player) {
					// The parent is GAMEDIR plus "/config/combat_reborn", and the child name
					// starts with the platform separator.
					PlayerAbilitiesConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "PlayerAbilities.json");
					{
						// If the file is missing or unreadable, the IOException is printed and the
						// hit keeps its original damage.
						try {
							BufferedReader bufferedReader = new BufferedReader(new FileReader(PlayerAbilitiesConfig));
							StringBuilder jsonstringbuilder = new StringBuilder();
							String line;
							while ((line = bufferedReader.readLine()) != null) {
								jsonstringbuilder.append(line);
							}
							bufferedReader.close();
							PlayerAbilitiesConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);

							// This mode takes priority. If DoDistanceDamage is on but
							// LeftClickLogic is false, control falls to the else-if and the old
							// mode may still run. A player without the capability gets a fresh
							// PlayerVariables from orElse.
							if (PlayerAbilitiesConfigJson.has("DoDistanceDamage") && PlayerAbilitiesConfigJson.get("DoDistanceDamage").getAsBoolean() && sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).LeftClickLogic == true) {
								if (entity instanceof LivingEntity && sourceentity instanceof LivingEntity && (damagesource.m_276093_(DamageTypes.f_268464_) || damagesource.m_276093_(DamageTypes.f_268566_))) {
									// Vertical offset counts only partly toward the distance
									dist = Math.sqrt(Math.pow(sourceentity.m_20185_() - entity.m_20185_(), 2) + (Math.pow(sourceentity.m_20186_() - entity.m_20186_(), 2)) * 0.15 + Math.pow(sourceentity.m_20189_() - entity.m_20189_(), 2));
									// If the attacker has no forge:entity_reach attribute, the
									// damage stays unchanged.
									if (entity instanceof LivingEntity && ((LivingEntity) sourceentity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))) != null) {
										// Threshold is reach divided by 1.2. For example, a reach
										// of 3.0 gives 2.5, so a hit from 3 blocks is halved
										// unless m_20142_ is true for the attacker.
										reachCalc = ((LivingEntity) sourceentity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))).m_22135_() / 1.2;
										if (dist >= reachCalc && !sourceentity.m_20142_()) {
											((LivingHurtEvent) event).setAmount((float) (damageResult = amount / 2));
										} else {
											// Hits that are not halved only spawn three particles
											// at 85% of the target's height.
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 3, 0, 0, 0, 0.3);
										}
									}
								}
							} else if (PlayerAbilitiesConfigJson.has("DoOldDistanceDamage") && PlayerAbilitiesConfigJson.get("DoOldDistanceDamage").getAsBoolean() && entity instanceof LivingEntity && sourceentity instanceof LivingEntity && (damagesource.m_276093_(DamageTypes.f_268464_) || damagesource.m_276093_(DamageTypes.f_268566_))) {
								// The original amount is kept so that the particle count can show
								// how much the damage changed.
								oldamount = amount;
								// Unlike the mode above, all three axes count in full here.
								dist = Math.sqrt(Math.pow(sourceentity.m_20185_() - entity.m_20185_(), 2) + Math.pow(sourceentity.m_20186_() - entity.m_20186_(), 2) + Math.pow(sourceentity.m_20189_() - entity.m_20189_(), 2));
								if (entity instanceof LivingEntity && ((LivingEntity) sourceentity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))) != null) {
									// Threshold is half the reach, so a reach of 3.0 gives 1.5.
									reachCalc = ((LivingEntity) sourceentity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))).m_22135_() / 2.0;
									if (dist <= reachCalc) {
										// With an amount of 4: at distance 0.5 the result is 4 + 2
										// = 6, at 1.2 it is 4 + 4/2.4 ≈ 5.67, and at 3 it is 4 /
										// (3/1.5) = 2.
										if (dist < 1) {
											damageResult = amount + (amount / 2);
										} else {
											damageResult = amount + (amount / (dist * 2));
										}
									} else {
										damageResult = amount / (dist / reachCalc);
									}
									((LivingHurtEvent) event).setAmount((float) damageResult);
									// The particle count is the rounded change in damage, so 4 → 6
									// spawns 2 particles.
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), (int) Math.round(damageResult - oldamount), 0, 0, 0, 0.8);
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
