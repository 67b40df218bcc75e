/*
 * Applies a shield's repulsion when the defender blocks. It reads knockback tuning from a JSON
 * config on every call, spawns one spark in front of the defender, adds a push away from the
 * defender to a living attacker's velocity, and plays a sound. Every effect follows the file read
 * inside the try, so a failed read skips them all.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class RepulsionProcProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		// The enchantment level is read from the stack returned by m_21211_ on a living entity;
		// any other entity gets the empty stack, whose level is 0.
		ItemStack CurrentShield = entity instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_;
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		// Resolves to EnchantsConfig.json inside config/combat_reborn under the game directory.
		EnchantConfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "EnchantsConfig.json");
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			// Lines are appended without separators, which keeps valid JSON valid because line
			// breaks there are only whitespace between tokens.
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			// Horizontally each axis adds offset × (RepulsionMinimumKnockback +
			// RepulsionKnockbackPerLevel × level) × (1 − attribute value) ×
			// RepulsionKnockbackPierce. For example, x offset 2, minimum 0.5, per level 0.25,
			// level 2, attribute 0 and pierce 1 give 2 × 1.0 = 2.0. Vertically it adds minimum / 2
			// × level × the same two factors, which is 0.5 here and 0 at level 0.
			EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// One spark appears 1.2 blocks along the defender's facing in x and z, one block above
			// the event y.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ZaldaTiaModParticleTypes.REPULSION_SPARK.get(), entity.m_20185_() + entity.m_20154_().f_82479_ * 1.2, y + 1,
						entity.m_20189_() + entity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0.05);
			// Push the attacker away, scaled by the configured strength and its knockback resistance
			if (sourceentity instanceof LivingEntity)
				sourceentity
						.m_20256_(new Vec3(
								sourceentity.m_20184_().m_7096_() + (sourceentity.m_20185_() - entity.m_20185_())
										* (EnchantConfigJson.get("RepulsionMinimumKnockback").getAsDouble() + EnchantConfigJson.get("RepulsionKnockbackPerLevel").getAsDouble()
												* CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.REPULSION.get()))
										* (1 - ((LivingEntity) sourceentity).m_21051_(Attributes.f_22278_).m_22135_())
										* EnchantConfigJson.get("RepulsionKnockbackPierce").getAsDouble(),
								sourceentity.m_20184_().m_7098_() + EnchantConfigJson.get("RepulsionMinimumKnockback").getAsDouble() / 2 * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.REPULSION.get())
										* (1 - ((LivingEntity) sourceentity).m_21051_(Attributes.f_22278_).m_22135_()) * EnchantConfigJson.get("RepulsionKnockbackPierce").getAsDouble(),
								sourceentity.m_20184_().m_7094_()
										+ (sourceentity.m_20189_() - entity.m_20189_()) * (EnchantConfigJson.get("RepulsionMinimumKnockback").getAsDouble()
												+ EnchantConfigJson.get("RepulsionKnockbackPerLevel").getAsDouble() * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.REPULSION.get()))
										* (1 - ((LivingEntity) sourceentity).m_21051_(Attributes.f_22278_).m_22135_()) * EnchantConfigJson.get("RepulsionKnockbackPierce").getAsDouble()));
			// The sound plays at the event coordinates, not at either entity, and only when the
			// world is not client-side.
			if (!world.m_5776_() && world instanceof Level level) {
				if (!level.m_5776_()) {
					level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.shulker.teleport")), SoundSource.NEUTRAL, (float) 1.0, (float) 1.2);
				} else {
					level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.shulker.teleport")), SoundSource.NEUTRAL, (float) 1.0, (float) 1.2, false);
				}
			}
		} catch (IOException e) {
			// A missing or unreadable file ends here with a printed stack trace and no effect at
			// all.
			e.printStackTrace();
		}
	}
}
