/*
 * Creates a default JSON config when none exists. On the mod bus's common setup event it writes
 * CombatAbilities.json under config/combat_reborn in the game directory, holding one
 * DoDistanceDamage flag set to true. An existing file is never rewritten, so edits to it survive
 * restarts.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigsProcedure {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		execute();
	}

	public static void execute() {
		execute(null);
	}

	private static void execute(@Nullable Event event) {
		File CombatConfig = new File("");
		JsonObject JSONObjectSubDataOne = new JsonObject();
		JsonObject JSONObjectSubDataTwo = new JsonObject();
		JsonObject JSONObjectSubDataThree = new JsonObject();
		JsonObject JSONObjectSubDataFour = new JsonObject();
		JsonObject JSONObjectSubDataFive = new JsonObject();
		// The child name starts with File.separator, and File resolves it inside the combat_reborn
		// directory.
		CombatConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "CombatAbilities.json");
		if (!CombatConfig.exists()) {
			try {
				CombatConfig.getParentFile().mkdirs();
				// A failure here is only printed, and the write below is still attempted.
				CombatConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			// Pretty printing spreads the single DoDistanceDamage property over indented lines.
			JSONObjectSubDataFive.addProperty("DoDistanceDamage", (true));
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			try {
				FileWriter fileWriter = new FileWriter(CombatConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(JSONObjectSubDataFive));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
	}
}
