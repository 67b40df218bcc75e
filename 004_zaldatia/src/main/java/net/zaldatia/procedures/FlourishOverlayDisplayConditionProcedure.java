/*
 * Reports whether flourishing is enabled by reading EnableFlourishing from FlourishConfig.json on
 * every call; FlourishCrystalDisplayConditionProcedure calls it as one of its inputs.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class FlourishOverlayDisplayConditionProcedure {

	public static boolean execute() {
		boolean FalseCheck = false;
		File folder = new File("");
		File FlourishConfig = new File("");
		JsonObject FlourishConfigJson = new JsonObject();
		FlourishConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "FlourishConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(FlourishConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			FlourishConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// Only a stored false yields false; a missing or unreadable file prints the
			// IOException and yields true.
			if (!FlourishConfigJson.get("EnableFlourishing").getAsBoolean()) {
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
