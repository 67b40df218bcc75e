/*
 * Returns GaleAspectMelleeScalingPerLevel from EnchantsConfig.json in the game directory's
 * config/combat_reborn folder. The file is read and parsed again on each call, with no caching.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class GetGaleAspectConfigProcedure {
	public static double execute() {
		JsonObject ConfigJson = new JsonObject();
		File Config = new File("");
		double GaleAspect = 0;
		Config = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "EnchantsConfig.json");
		// With the default file the result is 0.25. If the file cannot be read, the error is
		// printed and the initial 0 is returned.
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(Config));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			ConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			GaleAspect = ConfigJson.get("GaleAspectMelleeScalingPerLevel").getAsDouble();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return GaleAspect;
	}
}
