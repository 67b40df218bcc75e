/*
 * Runs a momentum system for players on every living-entity tick. Each tick it re-reads
 * PlayerAbilities.json from the game directory's config/combat_reborn folder. It then strips the
 * movement-speed bonus for the stored Momentum, updates Momentum in the player capability, and
 * reapplies the bonus at Momentum × 0.00025. The capability holds the state shared between ticks,
 * and each change is synced to the player.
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
		// The entity's own f_19853_ field serves as the world, so each tick acts on the level that
		// the entity holds.
		execute(event, event.getEntity().f_19853_, event.getEntity());
	}

	/**
	 * Lets other code run the same update without an event; it just passes null as the event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Placeholder values only; non-player entities leave both untouched and exit with no
		// effect.
		File PlayerAbilitiesConfig = new File("");
		JsonObject PlayerAbilitiesConfigJson = new JsonObject();
		if (entity instanceof Player) {
			PlayerAbilitiesConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "PlayerAbilities.json");
			try {
				// The file is read from disk on every tick, so config edits take effect on the
				// next tick. A missing file throws an IOException, which is caught below and skips
				// the whole update.
				BufferedReader bufferedReader = new BufferedReader(new FileReader(PlayerAbilitiesConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				for (String line; (line = bufferedReader.readLine()) != null;)
					jsonstringbuilder.append(line);
				bufferedReader.close();
				PlayerAbilitiesConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// When the capability is absent, orElse returns a fresh PlayerVariables for
				// reading, while the ifPresent writes below do nothing.
				if (!world.m_5776_()
						&& (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).DoMomentum)) {
					// Remove the speed bonus granted by the current momentum before recalculating it
					(((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed"))))
							.m_22100_((((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed")))).m_22115_()
									- ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum * 0.00025));
					// With the config switch off, the bonus removed above is not reapplied and
					// Momentum is zeroed in the else branch.
					if (PlayerAbilitiesConfigJson.get("DoMomentum").getAsBoolean()) {
						// Gains only while both m_20142_ and m_20096_ hold. If m_20142_ holds
						// without m_20096_, neither branch runs and Momentum stays unchanged.
						if (entity.m_20142_() && (entity.m_20096_())) {
							{
								// Division binds before addition. For example, Momentum 5,
								// BaseMomentumGain 1, FlourishDecay 4 and factor 2 give 5 + 1 +
								// 4/2 = 8.
								double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum
										+ PlayerAbilitiesConfigJson.get("BaseMomentumGain").getAsDouble()
										+ (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay
												/ PlayerAbilitiesConfigJson.get("MomentumFlourishDivisonFactor").getAsDouble();
								entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.Momentum = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Clamps after the gain, so Momentum never stays above MomentumCap. At
							// cap 8, a value of 9.5 becomes 8.
							if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum >= PlayerAbilitiesConfigJson
									.get("MomentumCap").getAsDouble()) {
								{
									double _setval = PlayerAbilitiesConfigJson.get("MomentumCap").getAsDouble();
									entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.Momentum = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						} else if (!(entity.m_20142_()) && (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum != 0) {
							{
								// Decay subtracts a fixed MomentumDecay per tick. For example, 3
								// minus 2 gives 1, and the next tick gives −1.
								double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum
										- PlayerAbilitiesConfigJson.get("MomentumDecay").getAsDouble();
								entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.Momentum = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Catches the overshoot from decay. The −1 above is reset to 0, so
							// Momentum never goes negative.
							if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum < 0) {
								{
									double _setval = 0;
									entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.Momentum = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						}
						// Apply the speed bonus for the updated momentum
						(((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed"))))
								.m_22100_((((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.movement_speed")))).m_22115_()
										+ ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).Momentum * 0.00025));
					} else {
						{
							// Zeroing Momentum keeps a later re-enable from subtracting a bonus
							// that was never reapplied.
							double _setval = 0;
							entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Momentum = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			} catch (IOException e) {
				// Only I/O failures are caught here; the tick's update is abandoned and the
				// attribute keeps whatever value it had.
				e.printStackTrace();
			}
		}
	}
}
