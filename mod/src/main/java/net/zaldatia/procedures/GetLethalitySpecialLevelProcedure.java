/*
 * Returns LethalitySpecialCriticalScalingPerLevel from EnchantsConfig.json in the game directory's
 * config/combat_reborn folder, reading and parsing the file again on each call.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class GetLethalitySpecialLevelProcedure {
	public static double execute() {
		double LethalitySpecialScaling = 0;
		File EnchantsConfig = new File("");
		JsonObject EnchantsConfigJson = new JsonObject();
		EnchantsConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "EnchantsConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantsConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			EnchantsConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// The default file gives 0.085, the same as the base key, until a user changes one of
			// them. If reading fails with an IOException, it is printed and 0 is returned.
			LethalitySpecialScaling = EnchantsConfigJson.get("LethalitySpecialCriticalScalingPerLevel").getAsDouble();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return LethalitySpecialScaling;
	}
}
