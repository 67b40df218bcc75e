/*
 * Reports whether the special-criticals flag in CriticalAttackConfig.json is enabled, reading the
 * file afresh on every call.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class CriticalDisplayConditionProcedure {

	public static boolean execute() {
		boolean FalseCheck = false;
		File folder = new File("");
		File CriticalAttackConfig = new File("");
		JsonObject CriticalAttackConfigJson = new JsonObject();
		CriticalAttackConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "CriticalAttackConfig.json");
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(CriticalAttackConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				 CriticalAttackConfigJson = new Gson().fromJson(jsonstringbuilder.toString(),
						JsonObject.class);
				// Only a stored false returns false; if the file cannot be opened or read, the
				// IOException is printed and the method returns true.
				if (!CriticalAttackConfigJson.get("EnableSpecialCriticals").getAsBoolean()) {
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
