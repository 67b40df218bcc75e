/*
 * Creates and maintains the mod's JSON config files under the game directory's
 * config/combat_reborn folder when Forge fires common setup. VersionCheck.json stores the version
 * string hardcoded in Version. When the stored value is missing or differs, ModUpdate is set and
 * ItemConfig.json, PlayerAbilities.json and EnchantsConfig.json are all rewritten with defaults.
 * Without a version change, a settings file is written only when it does not exist yet, so user
 * edits survive restarts. The other procedures in this package read these same files by path, so
 * they only find defaults once this has run.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigsProcedure {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		execute();
	}

	/**
	 * Entry point with no event, so the same file setup can be run outside the setup event; the
	 * private overload never reads its event argument.
	 */
	public static void execute() {
		execute(null);
	}

	private static void execute(@Nullable Event event) {
		String Version = "";
		boolean ModUpdate = false;
		new File("");
		new File("");
		new File("");
		new File("");
		new File("");
		new File("");
		new File("");
		new File("");
		new File("");
		File VersionCheck = new File("");
		File PlayerAbilitiesConfig = new File("");
		File ItemConfig = new File("");
		File EnchantsConfig = new File("");
		new JsonObject();
		new JsonObject();
		new JsonObject();
		new JsonObject();
		new JsonObject();
		new JsonObject();
		new JsonObject();
		new JsonObject();
		new JsonObject();
		JsonObject VersionCheckJson = new JsonObject();
		JsonObject PlayerAbilitiesConfigJson = new JsonObject();
		JsonObject ItemConfigJson = new JsonObject();
		JsonObject EnchantsConfigJson = new JsonObject();
		Version = "1.2.1";
		// The child name starts with a separator, and File joins it to the parent as
		// <gamedir>/config/combat_reborn/VersionCheck.json; the three paths below are built the
		// same way.
		VersionCheck = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "VersionCheck.json");
		ItemConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "ItemConfig.json");
		PlayerAbilitiesConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "PlayerAbilities.json");
		EnchantsConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "EnchantsConfig.json");
		// First run: there is no version file yet, so it is created holding the current version
		// and ModUpdate stays false. Settings files that already exist are then kept, and missing
		// ones get defaults.
		if (!VersionCheck.exists()) {
			try {
				// mkdirs creates the config folder if it is absent, so the writer below can open
				// the file. A failure here is only printed, and the write is still attempted.
				VersionCheck.getParentFile().mkdirs();
				VersionCheck.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			VersionCheckJson.addProperty("Version", Version);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			{
				try {
					FileWriter fileWriter = new FileWriter(VersionCheck);
					fileWriter.write(mainGSONBuilderVariable.toJson(VersionCheckJson));
					fileWriter.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
		} else {
			try {
				// Lines are joined with no separator between them. JSON needs no line breaks
				// between tokens, so this gives the same parsed object.
				BufferedReader bufferedReader = new BufferedReader(new FileReader(VersionCheck));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				VersionCheckJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// fromJson returns null for an empty file. An empty object is used instead, so the
				// missing Version key below counts as a change.
				if (VersionCheckJson == null)
					VersionCheckJson = new JsonObject();
				// Example: if the file holds a different Version string, or has no Version key, it
				// is rewritten with the current one and ModUpdate is set. That forces all three
				// settings files below back to their defaults.
				if (!VersionCheckJson.has("Version") || !VersionCheckJson.get("Version").getAsString().equals(Version)) {
					try {
						VersionCheck.getParentFile().mkdirs();
						VersionCheck.createNewFile();
					} catch (IOException exception) {
						exception.printStackTrace();
					}
					VersionCheckJson.addProperty("Version", Version);
					ModUpdate = true;
					Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
					{
						try {
							FileWriter fileWriter = new FileWriter(VersionCheck);
							fileWriter.write(mainGSONBuilderVariable.toJson(VersionCheckJson));
							fileWriter.close();
						} catch (IOException exception) {
							exception.printStackTrace();
						}
					}
				}
			} catch (IOException | JsonParseException e) {
				e.printStackTrace();
			}
		}
		// The JSON object starts empty, so each rewrite replaces the whole file with only these
		// defaults, and any keys a user added or changed are lost.
		if (!ItemConfig.exists() || ModUpdate) {
			try {
				ItemConfig.getParentFile().mkdirs();
				ItemConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			ItemConfigJson.addProperty("ThrowingKnifeDefaultWindup", (int) 9);
			ItemConfigJson.addProperty("ThrowingKnifeQuickChargeReduction", (int) 1);
			ItemConfigJson.addProperty("ThrowingKnifeMulthshotAddition", (int) 5);
			ItemConfigJson.addProperty("DoTotemTarnishedEffect", (boolean) true);
			ItemConfigJson.addProperty("DoShieldEndlag", (boolean) true);
			ItemConfigJson.addProperty("ShieldEndlag", (int) 40);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			{
				try {
					FileWriter fileWriter = new FileWriter(ItemConfig);
					fileWriter.write(mainGSONBuilderVariable.toJson(ItemConfigJson));
					fileWriter.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
		}
		// Same rule as ItemConfig. The display-condition procedures read DoSpecialCriticals,
		// DoMomentum, DoFlourishing and DoBlocking from this file.
		if (!PlayerAbilitiesConfig.exists() || ModUpdate) {
			try {
				PlayerAbilitiesConfig.getParentFile().mkdirs();
				PlayerAbilitiesConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			PlayerAbilitiesConfigJson.addProperty("DoFlourishing", (boolean) true);
			PlayerAbilitiesConfigJson.addProperty("DoSpecialCriticals", (boolean) true);
			PlayerAbilitiesConfigJson.addProperty("BaseCriticalValue", (double) 1.2);
			PlayerAbilitiesConfigJson.addProperty("DoBlocking", (boolean) true);
			PlayerAbilitiesConfigJson.addProperty("BaseBlockingEndlag", (int) 40);
			PlayerAbilitiesConfigJson.addProperty("DoMomentum", (boolean) true);
			PlayerAbilitiesConfigJson.addProperty("MomentumFlourishDivisonFactor", (int) 100);
			PlayerAbilitiesConfigJson.addProperty("MomentumCap", (int) 120);
			PlayerAbilitiesConfigJson.addProperty("MomentumDecay", (double) 1.5);
			PlayerAbilitiesConfigJson.addProperty("BaseMomentumGain", (double) 0.5);
			PlayerAbilitiesConfigJson.addProperty("DoDistanceDamage", (boolean) true);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			{
				try {
					FileWriter fileWriter = new FileWriter(PlayerAbilitiesConfig);
					fileWriter.write(mainGSONBuilderVariable.toJson(PlayerAbilitiesConfigJson));
					fileWriter.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
		}
		// Same rule again. The Get procedures read doubles from this file, so an int default such
		// as GustProjectileAirTime 5 reaches them as 5.0.
		if (!EnchantsConfig.exists() || ModUpdate) {
			try {
				EnchantsConfig.getParentFile().mkdirs();
				EnchantsConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			EnchantsConfigJson.addProperty("LethalitySpecialCriticalScalingPerLevel", (double) 0.085);
			EnchantsConfigJson.addProperty("LethalityBaseCriticalScalingPerLevel", (double) 0.085);
			EnchantsConfigJson.addProperty("GaleAspectMelleeScalingPerLevel", (double) 0.25);
			EnchantsConfigJson.addProperty("GustProjectileAirTime", (int) 5);
			EnchantsConfigJson.addProperty("GustProjectileDamage", (double) 0.5);
			EnchantsConfigJson.addProperty("FrostAspectMelleeScalingPerLevel", (int) 22);
			EnchantsConfigJson.addProperty("FreezeProjectileScaling", (int) 35);
			EnchantsConfigJson.addProperty("EarthAspectMelleeDamageScalingPerLevel", (double) 0.5);
			EnchantsConfigJson.addProperty("EarthenProjectileDamage", (int) 1);
			EnchantsConfigJson.addProperty("RemoveFireIframes", (boolean) true);
			EnchantsConfigJson.addProperty("RemoveFreezeIframes", (boolean) true);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			{
				try {
					FileWriter fileWriter = new FileWriter(EnchantsConfig);
					fileWriter.write(mainGSONBuilderVariable.toJson(EnchantsConfigJson));
					fileWriter.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
		}
	}
}
