/*
 * Decides whether a display element should show by combining three config flags. Flourishing and
 * special criticals come from their own procedures, and EnableMomentum is read from
 * MomentumConfig.json here. Each call reads all three files.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class FlourishCrystalDisplayConditionProcedure {

	public static boolean execute() {
		File MomentumConfig = new File("");
		JsonObject MomentumConfigJson = new JsonObject();
		boolean FalseCheck = false;
		boolean CriticalDisplayCondition = false;
		boolean FlourishDisplayCondition = false;
		// Both helper calls run before the momentum file is read, and each returns true when its
		// own file cannot be read.
		FlourishDisplayCondition = FlourishOverlayDisplayConditionProcedure.execute();
		CriticalDisplayCondition = CriticalDisplayConditionProcedure.execute();
		MomentumConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "MomentumConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(MomentumConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			MomentumConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// Hidden only when momentum, special criticals and flourishing are all disabled
			if (!MomentumConfigJson.get("EnableMomentum").getAsBoolean()) {
				if (!CriticalDisplayCondition) {
					if (!FlourishDisplayCondition) {
						FalseCheck = true;
					}
				}
			}
		} catch (IOException e) {
			// Example: momentum false, criticals true and flourishing false give true. If
			// MomentumConfig.json cannot be read, the IOException is printed and true is returned
			// whatever the other two flags are.
			e.printStackTrace();
		}
		if (FalseCheck) {
			return false;
		}
		return true;
	}
}
