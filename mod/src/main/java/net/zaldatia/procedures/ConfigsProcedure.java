/*
 * Creates and refreshes the JSON config files in the game's config/combat_reborn folder once,
 * during common setup on the mod event bus. VersionCheck.json records the version string; if it is
 * absent it is simply created. If it holds another version or none, it is rewritten and ModUpdate
 * is set. ModUpdate then forces ItemConfig.json, PlayerAbilities.json and EnchantsConfig.json back
 * to their defaults, and otherwise each of them is only written when missing. Other procedures
 * read these files by key name, so keys here must match their lookups exactly, including spelling.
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

//Controlls everything to do with config files
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigsProcedure {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The run happens during common setup, before any world exists, so the files are in place
		// before procedures such as EarthAspectProcProcedure read them during play.
		execute();
	}

	public static void execute() {
		execute(null);
	}

	private static void execute(@Nullable Event event) {
		String Version = "";
		boolean ModUpdate = false;
		File VersionCheck = new File("");
		File PlayerAbilitiesConfig = new File("");
		File ItemConfig = new File("");
		File EnchantsConfig = new File("");
		JsonObject VersionCheckJson = new JsonObject();
		JsonObject PlayerAbilitiesConfigJson = new JsonObject();
		JsonObject ItemConfigJson = new JsonObject();
		JsonObject EnchantsConfigJson = new JsonObject();
		// Changing this string makes every existing install see a mismatch on its next launch and
		// overwrite all three config files, discarding any user edits.
		Version = "1.4.1";
		VersionCheck = new File(
				(FMLPaths.GAMEDIR.get().toString() + "/" + "config/combat_reborn"), File.separator + "VersionCheck.json");
		ItemConfig = new File(
				(FMLPaths.GAMEDIR.get().toString() + "/" + "config/combat_reborn"), File.separator + "ItemConfig.json");
		PlayerAbilitiesConfig = new File(
				(FMLPaths.GAMEDIR.get().toString() + "/" + "config/combat_reborn"), File.separator + "PlayerAbilities.json");
		EnchantsConfig = new File(
				(FMLPaths.GAMEDIR.get().toString() + "/" + "config/combat_reborn"), File.separator + "EnchantsConfig.json");
		// When VersionCheck.json is missing, ModUpdate stays false, so config files left from
		// before are kept and only missing ones are created.
		if (!VersionCheck.exists()) {
			try {
				// mkdirs creates config/combat_reborn on first run; createNewFile only makes an
				// empty file, which the FileWriter below then fills.
				VersionCheck.getParentFile().mkdirs();
				VersionCheck.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			VersionCheckJson.addProperty("Version", Version);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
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
				// An empty file parses to null, and the replacement empty object makes it count as
				// a version mismatch.
				VersionCheckJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				if (VersionCheckJson == null)
					VersionCheckJson = new JsonObject();
				// A missing key or a different value both trigger the rewrite, so the version must
				// match exactly, character for character.
				if (!VersionCheckJson.has("Version") || !VersionCheckJson.get("Version").getAsString().equals(Version)) {
					try {
						VersionCheck.getParentFile().mkdirs();
						VersionCheck.createNewFile();
					} catch (IOException exception) {
						exception.printStackTrace();
					}
					VersionCheckJson.addProperty("Version", Version);
					// ModUpdate has to be decided here, before the three config blocks below,
					// because each of them tests it.
					ModUpdate = true;
					Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
					try {
						FileWriter fileWriter = new FileWriter(VersionCheck);
						fileWriter.write(mainGSONBuilderVariable.toJson(VersionCheckJson));
						fileWriter.close();
					} catch (IOException exception) {
						exception.printStackTrace();
					}
				}
			} catch (IOException | JsonParseException e) {
				e.printStackTrace();
			}
		}
		// Every default is written in one pass, and FileWriter replaces the whole file, so a user
		// value for any key is lost whenever this block runs.
		if (!ItemConfig.exists() || ModUpdate) {
			try {
				ItemConfig.getParentFile().mkdirs();
				ItemConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			ItemConfigJson.addProperty("ThrowingKnifeDefaultWindup", 9);
			ItemConfigJson.addProperty("ThrowingKnifeQuickChargeReduction", 1);
			ItemConfigJson.addProperty("ThrowingKnifeMulthshotAddition", 5);
			ItemConfigJson.addProperty("WhetstoneDurabilityRepairPerUse", 0.02);
			ItemConfigJson.addProperty("WhetDurabilityRepairPerUse", 0.05);
			ItemConfigJson.addProperty("MaxWhetDurabilityPercentage", 0.25);
			ItemConfigJson.addProperty("DefaultPenetrationModifier", 0.25);
			ItemConfigJson.addProperty("DoPenetration", true);
			ItemConfigJson.addProperty("DoWhetDurability", true);
			ItemConfigJson.addProperty("GooningSessionTime", 40000);
			ItemConfigJson.addProperty("DoTotemTarnishedEffect", true);
			ItemConfigJson.addProperty("DoShieldEndlag", true);
			ItemConfigJson.addProperty("ShieldEndlag", 40);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			try {
				FileWriter fileWriter = new FileWriter(ItemConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(ItemConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// The same rule applies here: the file is only written when it is absent or the version
		// changed, and it is always written in full.
		if (!PlayerAbilitiesConfig.exists() || ModUpdate) {
			try {
				PlayerAbilitiesConfig.getParentFile().mkdirs();
				PlayerAbilitiesConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			PlayerAbilitiesConfigJson.addProperty("DoFlourishing", true);
			PlayerAbilitiesConfigJson.addProperty("DoSpecialCriticals", true);
			PlayerAbilitiesConfigJson.addProperty("BaseCriticalValue", 1.2);
			PlayerAbilitiesConfigJson.addProperty("DoBlocking", true);
			PlayerAbilitiesConfigJson.addProperty("BaseBlockingEndlag", 40);
			PlayerAbilitiesConfigJson.addProperty("DoMomentum", true);
			PlayerAbilitiesConfigJson.addProperty("MomentumFlourishDivisonFactor", 100);
			PlayerAbilitiesConfigJson.addProperty("MomentumCap", 120);
			PlayerAbilitiesConfigJson.addProperty("MomentumDecay", 1.5);
			PlayerAbilitiesConfigJson.addProperty("GroundAttackChargeRequirement", 0.848);
			PlayerAbilitiesConfigJson.addProperty("GroundAttackChargeRangeAddition", 0.25);
			PlayerAbilitiesConfigJson.addProperty("DoGroundAttackCharge", true);
			PlayerAbilitiesConfigJson.addProperty("DoSprintAirAttackMechanic", true);
			PlayerAbilitiesConfigJson.addProperty("SprintAirAttackTicks", 5);
			PlayerAbilitiesConfigJson.addProperty("BaseMomentumGain", 0.5);
			PlayerAbilitiesConfigJson.addProperty("DoDistanceDamage", true);
			PlayerAbilitiesConfigJson.addProperty("DoOldDistanceDamage", false);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			try {
				FileWriter fileWriter = new FileWriter(PlayerAbilitiesConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(PlayerAbilitiesConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// EarthAspectMelleeDamageScalingPerLevel is the key EarthAspectProcProcedure reads for its
		// per-level damage; renaming it here without changing that lookup breaks the area hit.
		if (!EnchantsConfig.exists() || ModUpdate) {
			try {
				EnchantsConfig.getParentFile().mkdirs();
				EnchantsConfig.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			EnchantsConfigJson.addProperty("JoustingScalingPerLevel", 1.2);
			EnchantsConfigJson.addProperty("AftercutScalingPerLevel", 0.24);
			EnchantsConfigJson.addProperty("AftercutRangeScaling", 2.5);
			EnchantsConfigJson.addProperty("LethalitySpecialCriticalScalingPerLevel", 0.095);
			EnchantsConfigJson.addProperty("LethalityBaseCriticalScalingPerLevel", 0.095);
			EnchantsConfigJson.addProperty("GaleAspectMelleeScalingPerLevel", 0.25);
			EnchantsConfigJson.addProperty("GustProjectileAirTime", 5);
			EnchantsConfigJson.addProperty("GustProjectileDamage", 0.5);
			EnchantsConfigJson.addProperty("FrostAspectMelleeScalingPerLevel", 22);
			EnchantsConfigJson.addProperty("FreezeProjectileScaling", 35);
			EnchantsConfigJson.addProperty("FreezeArea", 4.5);
			EnchantsConfigJson.addProperty("FrostAspectArea", 4.5);
			// The default of 0.5 gives 0.5 damage per enchantment level to each bystander of an
			// Earth Aspect hit.
			EnchantsConfigJson.addProperty("EarthAspectMelleeDamageScalingPerLevel", 0.5);
			EnchantsConfigJson.addProperty("EarthenProjectileDamage", 1);
			EnchantsConfigJson.addProperty("LeechingAspectScalingPerLevel", 0.0375);
			EnchantsConfigJson.addProperty("LeechProjectileScaling", 0.075);
			EnchantsConfigJson.addProperty("SoulfireAspectScalingPerLevel", 50);
			EnchantsConfigJson.addProperty("SoulflameScalingPerLevel", 80);
			EnchantsConfigJson.addProperty("SoulfireTickrate", 40);
			EnchantsConfigJson.addProperty("SoulfireDamage", 1);
			EnchantsConfigJson.addProperty("RetributionMinimumActiveTicks", 19);
			EnchantsConfigJson.addProperty("RetributionActiveTicksPerLevel", 2);
			EnchantsConfigJson.addProperty("RetributionReflectionPerLevel", 0.2);
			EnchantsConfigJson.addProperty("RepulsionRange", 4);
			EnchantsConfigJson.addProperty("RepulsionMinimumKnockback", 0.2);
			EnchantsConfigJson.addProperty("RepulsionKnockbackPerLevel", 0.15);
			EnchantsConfigJson.addProperty("RepulsionKnockbackPierce", 0.8);
			EnchantsConfigJson.addProperty("RepulsionCooldown", 10);
			EnchantsConfigJson.addProperty("RemoveFireIframes", true);
			EnchantsConfigJson.addProperty("RemoveFreezeIframes", true);
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			try {
				// Pretty printing only affects layout; readers join all lines before parsing, so
				// line breaks make no difference.
				FileWriter fileWriter = new FileWriter(EnchantsConfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(EnchantsConfigJson));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
	}
}
