/*
 * Reads config/combat_reborn/ItemConfig.json under the game directory on every call and returns
 * true only when its DoWhetDurability value is true. An IOException prints its stack trace and
 * gives false, as does a null entity.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.loading.FMLPaths;

public class WhetstoneCheckWhetDurabilityProcedure {
	public static boolean execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return false;
		File ItemConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/" + "combat_reborn", File.separator + "ItemConfig.json");
		JsonObject ItemConfigJson = new JsonObject();
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(ItemConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined with no separator, which JSON tolerates because line breaks
				// only separate tokens.
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			ItemConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			if (ItemConfigJson.get("DoWhetDurability").getAsBoolean())
				return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
