/*
 * Reports whether blocking is enabled by reading DoBlocking from BlockingConfig.json on every
 * call.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class DisplayConditionProcedure {

	public static boolean execute() {
		double LethalityBaseScaling = 0;
		double damage = 0;
		double LethalitySpecialScaling = 0;
		JsonObject BlockingConfigJson = new JsonObject();
		File folder = new File("");
		File BlockingConfig = new File("");
		boolean FalseCheck = false;
		BlockingConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "BlockingConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(BlockingConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			BlockingConfigJson = new Gson().fromJson(jsonstringbuilder.toString(),
					JsonObject.class); 
			// A stored false is the only way to get false; a missing or unreadable file prints the
			// IOException and yields true, which matches the default written at setup.
			if (!BlockingConfigJson.get("DoBlocking").getAsBoolean()) {
				FalseCheck = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (FalseCheck) {
			return false;
		}
		return true;
	}
}
