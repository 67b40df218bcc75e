/*
 * Reads LethalityBaseCriticalScalingPerLevel from LethalityConfig.json on every call and returns
 * it as a double; setup writes 0.085 as its default.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class GetLethalityLevelProcedure {

	public static double execute() {
		double LethalityBaseScaling = 0;
		double damage = 0;
		double LethalitySpecialScaling = 0;
		File folder = new File("");
		File LethalityConfig = new File("");
		JsonObject LethalityConfigJson = new JsonObject();
		LethalityConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Enchantements",
				File.separator + "LethalityConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(LethalityConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			LethalityConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// If the file cannot be opened or read, the IOException is printed and the initial 0
			// is returned instead of the configured value.
			LethalityBaseScaling =
					LethalityConfigJson.get("LethalityBaseCriticalScalingPerLevel").getAsDouble();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return LethalityBaseScaling;
	}
}
