/*
 * Decides whether a thrown knife may be released by comparing the player's KnifeCharge with a
 * windup threshold. The threshold is read from config/combat_reborn/ItemConfig.json under the game
 * directory, and the file is read and parsed again on every call. The two enchantments on the
 * stack adjust the threshold.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.loading.FMLPaths;

public class KnifeCanUseProcedure {
	public static boolean execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return false;
		File throwingKnifeConfigPath = new File("");
		File throwingKnifeConfigFile = new File("");
		JsonObject throwingKnifeConfigJson = new JsonObject();
		boolean canThrow = false;
		// The path is rebuilt from FMLPaths.GAMEDIR each call, so the result follows whatever the
		// file holds at that moment.
		throwingKnifeConfigPath = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn");
		throwingKnifeConfigFile = new File(throwingKnifeConfigPath.getPath() + File.separator + "ItemConfig.json");
		try {
			BufferedReader br = new BufferedReader(new FileReader(throwingKnifeConfigFile));
			StringBuilder jsonstringBuilder = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				jsonstringBuilder.append(line);
			}
			br.close();
			throwingKnifeConfigJson = new Gson().fromJson(jsonstringBuilder.toString(), JsonObject.class);
			// With neither enchantment present, only the plain ThrowingKnifeDefaultWindup applies.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, itemstack) == 0 && EnchantmentHelper.m_44843_(Enchantments.f_44960_, itemstack) == 0) {
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge >= throwingKnifeConfigJson.get("ThrowingKnifeDefaultWindup").getAsDouble()) {
					canThrow = true;
				}
			} else {
				// Each level of f_44960_ lowers the threshold. Example: windup 20, reduction 5 and
				// level 2 give 20 - 5 × 2 = 10.
				if (EnchantmentHelper.m_44843_(Enchantments.f_44960_, itemstack) != 0) {
					if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge
							>= throwingKnifeConfigJson.get("ThrowingKnifeDefaultWindup").getAsDouble()
									- throwingKnifeConfigJson.get("ThrowingKnifeQuickChargeReduction").getAsDouble() * itemstack.getEnchantmentLevel(Enchantments.f_44960_)) {
						canThrow = true;
					}
				}
				// f_44959_ raises the threshold by the flat addition, for example 20 + 10 = 30. If
				// both enchantments are present, passing either check is enough, because each one
				// only ever sets canThrow to true.
				if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, itemstack) != 0) {
					if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge
							>= throwingKnifeConfigJson.get("ThrowingKnifeDefaultWindup").getAsDouble() + throwingKnifeConfigJson.get("ThrowingKnifeMulthshotAddition").getAsDouble()) {
						canThrow = true;
					}
				}
			}
		} catch (IOException e) {
			// A missing or unreadable file leaves canThrow false, so the throw is refused after
			// the stack trace is printed.
			e.printStackTrace();
		}
		if (canThrow)
			return true;
		return false;
	}
}
