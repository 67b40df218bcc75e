/*
 * Adjusts a player's movement speed on each living tick from a stored Momentum value, using
 * settings read from MomentumConfig.json under the game directory. Each tick the handler first
 * strips the speed bonus of the current Momentum from the movement_speed attribute. It then raises
 * Momentum while m_20142_ and m_20096_ both hold, or lowers it while m_20142_ is false, and adds
 * the bonus of the new value back. Momentum lives in the player capability, and every write goes
 * through syncPlayerVariables. The public execute runs the same step without an event.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class MomentumGainProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Runs for every living entity on every tick; the Player check inside execute narrows the
		// work to players.
		execute(event, event.getEntity().f_19853_, event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double BaseSpeed = 0;
		double NewSpeed = 0;
		double OldSpeed = 0;
		double AfterSpeed = 0;
	 File file = new File("");
			File MomentumConfig = new File("");
			JsonObject MomentumConfigJson = new JsonObject();
		// Non-players fall straight through, so their attributes and capability are never touched
		// here.
		if ((entity instanceof Player)) {
			MomentumConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn/Player_Abilities"),
					File.separator + "MomentumConfig.json");

					// The config is reread on every tick; a missing or unreadable file ends in the
					// IOException handler, leaving speed and Momentum unchanged for that tick.
					try {
						
						BufferedReader bufferedReader = new BufferedReader(new FileReader(MomentumConfig));
						StringBuilder jsonstringbuilder = new StringBuilder();
						String line;
						while ((line = bufferedReader.readLine()) != null) {
							jsonstringbuilder.append(line);
						}
						
						bufferedReader.close();
						MomentumConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
						
							// The remove step must run before Momentum changes so it takes away
							// exactly the bonus the apply step added last tick. With Momentum 40
							// the value drops by 40 × 0.00025 = 0.01, and the apply step below
							// adds the bonus of whatever Momentum becomes.
							if (!world.m_5776_()) {
								// remove the speed bonus of the current momentum before it is recalculated
								{
					
									((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
											.getValue(new ResourceLocation("generic.movement_speed")))
											.m_22100_(((LivingEntity) entity)
													.m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
															.getValue(new ResourceLocation("generic.movement_speed")))
													.m_22115_()
													- ((entity.getCapability(
															ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
															.orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum
															* 0.00025));
								}
		
								// If EnableMomentum is false, the bonus is removed and re-added at
								// the same Momentum, so speed stays where it was and Momentum is
								// frozen.
								if (MomentumConfigJson.get("EnableMomentum").getAsBoolean()) {
									// When m_20142_ holds but m_20096_ does not, neither branch
									// runs and Momentum keeps its value.
									if (entity.m_20142_() && entity.m_20096_()) {
										 // Gain per tick is BaseMomentumGain plus FlourishDecay /
										 // 100, so Momentum 10, BaseMomentumGain 0.5 and
										 // FlourishDecay 20 give 10.7. The result is held in a
										 // final local because the ifPresent lambda can only
										 // capture effectively final variables.
										 final double newMomentum = (entity
												.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum
												+ MomentumConfigJson.get("BaseMomentumGain").getAsDouble()
												+ ((entity.getCapability(
														ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay / 100);
												entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							        		capability.Momentum = newMomentum;
											capability.syncPlayerVariables(entity);
										});
											
										// Momentum is read back after the write and clamped down
										// to MomentumCap once it has reached or passed it.
										if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum >= MomentumConfigJson
												.get("MomentumCap").getAsDouble()) {
													
													 final double cappedMomentum = MomentumConfigJson
												.get("MomentumCap").getAsDouble();
													entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										        		capability.Momentum = cappedMomentum;
										        		capability.syncPlayerVariables(entity);
										        	});
										}
									} else if (!entity.m_20142_() && ((entity
											.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum != 0)) {
											 // Decay subtracts MomentumDecay once per tick, and
											 // the check below floors the result at zero: Momentum
											 // 0.3 with a decay of 0.5 becomes -0.2 and is then
											 // reset to 0.
											 final double newMomentum = (entity
												.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum
												- MomentumConfigJson.get("MomentumDecay").getAsDouble();
											entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						        		capability.Momentum = newMomentum;
										capability.syncPlayerVariables(entity);
									});
					
										if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum < 0) {
										
											 final double resetMomentum = 0;
										
											entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						        		capability.Momentum = resetMomentum;
										capability.syncPlayerVariables(entity);
									});
										}
									}
		
								// apply the speed bonus of the new momentum
								{
									((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
											.getValue(new ResourceLocation("generic.movement_speed")))
											.m_22100_(((LivingEntity) entity)
													.m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
															.getValue(new ResourceLocation("generic.movement_speed")))
													.m_22115_()
													+ ((entity.getCapability(
															ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
															.orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum
															* 0.00025));
								}
							} else {
								 // When world.m_5776_() is true, Momentum is set to zero and
								 // synced without touching the speed attribute.
								 final double resetMomentum = 0;
										entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						        		capability.Momentum = resetMomentum;
										capability.syncPlayerVariables(entity);
									});
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
		}
			}

	
	}
