/*
 * Returns GustProjectileDamage from EnchantsConfig.json in the game directory's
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

public class GetGustDamageProcedure {
	public static double execute() {
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		double GustDamage = 0;
		EnchantConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "EnchantsConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// With the default file this gives 0.5. If an IOException occurs, it is printed and
			// the method falls back to the initial 0.
			GustDamage = EnchantConfigJson.get("GustProjectileDamage").getAsDouble();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return GustDamage;
	}
}
