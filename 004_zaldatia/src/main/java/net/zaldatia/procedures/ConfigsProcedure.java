/*
 * Writes the mod's JSON config files under the game directory's config/combat_reborn folder once,
 * when Forge fires the common setup event on the mod bus. VersionCheck.json holds a version string
 * and is handled first, because a mismatch sets ModUpdate and every later block tests that flag.
 * Each of the eight config files is then written with hard-coded defaults if it is missing or if
 * ModUpdate is set. Otherwise the file is left untouched, so user edits survive. The
 * display-condition and lethality procedures read these same files and keys back.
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
        // The setup event is not passed on, since the body never reads an event.
        ConfigsProcedure.execute();
    }
	public static void execute() {
		 execute(null);
	}
	private static void execute(@Nullable Event event) {
		File folder = new File("");
		File MomentumConfig = new File("");
		File DistanceDamageConfig = new File("");
		File BlockingConfig = new File("");
		File FlourishConfig = new File("");
		File CriticalAttackConfig = new File("");
		File LethalityConfig = new File("");
		File VanillaSystemNerfs = new File("");
		File ThrowingKnifeConfig = new File("");
		File VersionCheck = new File("");
		JsonObject JSON = new JsonObject();
		JsonObject MomentumConfigJson = new JsonObject();
		JsonObject DistanceDamageConfigJson = new JsonObject();
		JsonObject CriticalAttackConfigJson = new JsonObject();
		JsonObject BlockingConfigJson = new JsonObject();
		JsonObject FlourishConfigJson = new JsonObject();
		JsonObject LethalityConfigJson = new JsonObject();
		JsonObject VanillaSystemNerfsJson = new JsonObject();
		JsonObject ThrowingKnifeConfigJson = new JsonObject();
		JsonObject VersionCheckJson = new JsonObject();
		String Version = "";
		// Stays false on a first install, when the stored version matches, and when the stored
		// file cannot be read or parsed; only a readable mismatch sets it.
		boolean ModUpdate = false;
		// This is the string compared against VersionCheck.json, so changing it makes the next
		// launch overwrite all eight config files with their defaults.
		Version = "1.1.3";
		// Each path joins the game directory with a subfolder, and the two-argument File
		// constructor resolves the separator-prefixed child name inside that folder.
		ThrowingKnifeConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Items_Weapons",
				File.separator + "ThrowingKnifeConfig.json");
		VanillaSystemNerfs = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "VanillaSystemNerfs.json");

		CriticalAttackConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "CriticalAttackConfig.json");
		FlourishConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "FlourishConfig.json");
		
		MomentumConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "MomentumConfig.json");
		DistanceDamageConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "DistanceDamageConfig.json");
		BlockingConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Abilities",
				File.separator + "BlockingConfig.json");
		// Lethality settings live in their own Player_Enchantements folder, and both lethality
		// getter procedures read that same spelling.
		LethalityConfig = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn/Player_Enchantements",
				File.separator + "LethalityConfig.json");

		VersionCheck = new File((FMLPaths.GAMEDIR.get().toString()) + "/config/combat_reborn",
				File.separator + "VersionCheck.json");

		// A stored version that differs from the current one rewrites every config with its defaults
		if (!VersionCheck.exists()) {
			try {
				// Parent folders are created first because createNewFile and FileWriter both fail
				// when the folder is absent; any IOException is only printed and setup carries on.
				VersionCheck.getParentFile().mkdirs();
				VersionCheck.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			VersionCheckJson.addProperty("Version", Version);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			// Pretty printing spreads the JSON over several lines, and the readers join those
			// lines without separators, which JSON parsing tolerates.
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(VersionCheck);
				fileWriter.write(mainGSONBuilderVariable.toJson(VersionCheckJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		} else {
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(VersionCheck));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				// An empty file parses to null, so a fresh object is used instead; it has no
				// Version and therefore counts as a mismatch.
				VersionCheckJson = (JsonObject) new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				if (VersionCheckJson == null)
					VersionCheckJson = new JsonObject();
				
				// Example: stored "1.1.2" against current "1.1.3" fails equals, so the file is
				// rewritten and ModUpdate is set; stored "1.1.3" changes nothing.
				if (!VersionCheckJson.has("Version") || !VersionCheckJson.get("Version").getAsString().equals(Version)) {
					try {
						VersionCheck.getParentFile().mkdirs();
						VersionCheck.createNewFile();
					} catch (IOException exception) {
						exception.printStackTrace();
					}

					// addProperty replaces the old Version value and keeps any other keys that
					// were read from the file.
					VersionCheckJson.addProperty("Version", Version);
					ModUpdate = true;
					GsonBuilder mainGSONBuilder = new GsonBuilder();
					mainGSONBuilder.setPrettyPrinting();
					Gson mainGSONBuilderVariable = mainGSONBuilder.create();
					try {
						FileWriter fileWriter = new FileWriter(VersionCheck);
						fileWriter.write(mainGSONBuilderVariable.toJson(VersionCheckJson));
						fileWriter.close();
					} catch (IOException exception) {
						exception.printStackTrace();
					}
				}
			} catch (IOException | JsonParseException e) {
				// Malformed JSON or a read error lands here with ModUpdate still false, so the
				// stored version stays as it was and only missing configs get written.
				e.printStackTrace();
			}
		}
		// Example: with ModUpdate false and BlockingConfig.json present, this block is skipped and
		// the user's DoBlocking value is kept; with ModUpdate true the file is rewritten with
		// DoBlocking true.
		if (!BlockingConfig.exists() || ModUpdate) {
			try {
				BlockingConfig.getParentFile().mkdirs();
				BlockingConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			// DoBlocking is the key DisplayConditionProcedure reads.
			BlockingConfigJson.addProperty("DoBlocking", true);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				// FileWriter truncates the file, so the output holds only the default keys and any
				// extra keys the user added are dropped.
				FileWriter fileWriter = new FileWriter(BlockingConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(BlockingConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!LethalityConfig.exists() || ModUpdate) {
			try {
				LethalityConfig.getParentFile().mkdirs();
				LethalityConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			// Both scaling values are read back by the two lethality getter procedures, which
			// return 0 if the file cannot be read.
			LethalityConfigJson.addProperty("LethalitySpecialCriticalScalingPerLevel", 0.085);
			LethalityConfigJson.addProperty("LethalityBaseCriticalScalingPerLevel", 0.085);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(LethalityConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(LethalityConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!ThrowingKnifeConfig.exists() || ModUpdate) {
			try {
				ThrowingKnifeConfig.getParentFile().mkdirs();
				ThrowingKnifeConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			ThrowingKnifeConfigJson.addProperty("ThrowingKnifeDefaultWindup", 9);
			ThrowingKnifeConfigJson.addProperty("ThrowingKnifeQuickChargeReduction", 1);
			ThrowingKnifeConfigJson.addProperty("ThrowingKnifeMulthshotAddition", 5);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(ThrowingKnifeConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(ThrowingKnifeConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!VanillaSystemNerfs.exists() || ModUpdate) {
			try {
				VanillaSystemNerfs.getParentFile().mkdirs();
				VanillaSystemNerfs.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			VanillaSystemNerfsJson.addProperty("DoTotemTarnishedEffect", true);
			VanillaSystemNerfsJson.addProperty("DoShieldEndlag", true);
			VanillaSystemNerfsJson.addProperty("ShieldEndlag", 40);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(VanillaSystemNerfs);
				fileWriter.write(mainGSONBuilderVariable.toJson(VanillaSystemNerfsJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!CriticalAttackConfig.exists() || ModUpdate) {
			try {
				CriticalAttackConfig.getParentFile().mkdirs();
				CriticalAttackConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			// EnableSpecialCriticals is the flag CriticalDisplayConditionProcedure tests.
			CriticalAttackConfigJson.addProperty("EnableSpecialCriticals", true);
			CriticalAttackConfigJson.addProperty("BaseCriticalValue", 1.2);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(CriticalAttackConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(CriticalAttackConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!MomentumConfig.exists() || ModUpdate) {
			try {
				MomentumConfig.getParentFile().mkdirs();
				MomentumConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			// EnableMomentum is the flag FlourishCrystalDisplayConditionProcedure tests, together
			// with the criticals and flourishing flags.
			MomentumConfigJson.addProperty("EnableMomentum", true);
			MomentumConfigJson.addProperty("MomentumCap", 120);
			MomentumConfigJson.addProperty("MomentumDecay", 1.5);
			MomentumConfigJson.addProperty("BaseMomentumGain", 0.5);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(MomentumConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(MomentumConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!DistanceDamageConfig.exists() || ModUpdate) {
			try {
				DistanceDamageConfig.getParentFile().mkdirs();
				DistanceDamageConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			DistanceDamageConfigJson.addProperty("EnableDistanceDamage", true);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(DistanceDamageConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(DistanceDamageConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (!FlourishConfig.exists() || ModUpdate) {
			try {
				FlourishConfig.getParentFile().mkdirs();
				FlourishConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			// EnableFlourishing is the flag FlourishOverlayDisplayConditionProcedure reads.
			FlourishConfigJson.addProperty("EnableFlourishing", true);
			GsonBuilder mainGSONBuilder = new GsonBuilder();
			mainGSONBuilder.setPrettyPrinting();
			Gson mainGSONBuilderVariable = mainGSONBuilder.create();
			try {
				FileWriter fileWriter = new FileWriter(FlourishConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(FlourishConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}

	}

}
