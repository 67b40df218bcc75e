/*
 * Reads PlayerAbilities.json from the game directory's config/combat_reborn folder on each call.
 * It returns true only when DoSpecialCriticals, DoMomentum and DoFlourishing are all true.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class CrystalDisplayConditionProcedure {
	public static boolean execute() {
		boolean FalseCheck = false;
		File PlayerAbilitiesConfig = new File("");
		JsonObject PlayerAbilitiesConfigJson = new JsonObject();
		PlayerAbilitiesConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "PlayerAbilities.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(PlayerAbilitiesConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			PlayerAbilitiesConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// Example: with DoMomentum set to false the conjunction is false, so FalseCheck
			// becomes true and the method returns false. An IOException instead leaves FalseCheck
			// false, and the method returns true.
			if (!(PlayerAbilitiesConfigJson.get("DoSpecialCriticals").getAsBoolean() && PlayerAbilitiesConfigJson.get("DoMomentum").getAsBoolean() && PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean())) {
				FalseCheck = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (FalseCheck == true) {
			return false;
		} else {
			return true;
		}
	}
}
