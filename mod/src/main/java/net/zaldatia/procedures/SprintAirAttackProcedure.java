/*
 * Applies the sprint-air-attack settings from PlayerAbilities.json to the attacker in a hurt
 * event. The hit must use the DamageTypes.f_268464_ type on a living target. The source entity
 * must have m_20142_() and m_6084_() true, m_20096_() false and its LeftClickLogic flag set. If
 * DoSprintAirAttackMechanic is true, it calls m_6858_(true) on the attacker and stores
 * SprintAirAttackTicks in the attacker's ForceSprintNumber.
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber
public class SprintAirAttackProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			// Only the source's m_7639_() is passed; unlike the soul fire aspect check, a hit
			// through a separate direct entity still qualifies.
			execute(event, event.getSource(), entity, event.getSource().m_7639_());
		}
	}

	public static void execute(DamageSource damagesource, Entity entity, Entity sourceentity) {
		execute(null, damagesource, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, DamageSource damagesource, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		final String ConfigName = "PlayerAbilities.json";
		File PlayerAbilitiesConfig = new File("");
		JsonObject PlayerAbilitiesConfigObject = new JsonObject();
		if (damagesource.m_276093_(DamageTypes.f_268464_) && entity instanceof LivingEntity && sourceentity.m_20142_() && !sourceentity.m_20096_() && sourceentity.m_6084_()
				&& (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).LeftClickLogic) {
			PlayerAbilitiesConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + ConfigName);
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(PlayerAbilitiesConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				PlayerAbilitiesConfigObject = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// The config is read on every qualifying hit, so toggling
				// DoSprintAirAttackMechanic takes effect on the next hit.
				if (PlayerAbilitiesConfigObject.get("DoSprintAirAttackMechanic").getAsBoolean()) {
					sourceentity.m_6858_(true);
					double sprintAirAttackTicks = PlayerAbilitiesConfigObject.get("SprintAirAttackTicks").getAsDouble();
					// ifPresent skips attackers without the capability, so for them only the
					// m_6858_(true) call happens; with it, ForceSprintNumber is set and synced on
					// each qualifying hit.
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ForceSprintNumber = sprintAirAttackTicks;
						capability.syncPlayerVariables(sourceentity);
					});
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
