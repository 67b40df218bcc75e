/*
 * Starts soul fire on a living target when it is attacked with a SOUL_FIRE_ASPECT weapon. On a
 * LivingAttackEvent it checks the attacker, the m_21205_() item's enchantment level, the damage
 * type, capability flags and the target's f_19802_ value. It then reads EnchantsConfig.json and
 * writes the target's CRSoulFire as SoulfireAspectScalingPerLevel times the enchantment level.
 * SoulBurnProcedureProcedure counts that value down and deals the damage.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber
public class SoulfireAspectProcProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			// The source's m_7640_() becomes immediatesourceentity and m_7639_() becomes
			// sourceentity; both must be the same entity below, so a hit whose direct entity
			// differs from its cause is ignored.
			execute(event, entity.m_9236_(), event.getSource(), entity, event.getSource().m_7640_(), event.getSource().m_7639_());
		}
	}

	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		execute(null, world, damagesource, entity, immediatesourceentity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		JsonObject EnchantConfigJson = new JsonObject();
		final String ConfigName = "EnchantsConfig.json";
		File EnchantConfig = new File("");
		// Without the capability, a new default PlayerVariables supplies LeftClickLogic and
		// IsBlocking, so its defaults decide for such attackers; f_19802_ must also be at most 10.
		if (sourceentity == immediatesourceentity && !entity.m_20147_() && entity instanceof LivingEntity
				&& (EnchantmentHelper.m_44843_((ZaldaTiaModEnchantments.SOUL_FIRE_ASPECT).get(), (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))) != 0
				&& damagesource.m_276093_(DamageTypes.f_268464_) && (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZaldaTiaModVariables.PlayerVariables())).LeftClickLogic
				&& entity.f_19802_ - 10 <= 0) {
			// Nothing is applied when the target's m_21254_() is true or the attacker's IsBlocking
			// flag is set.
			if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
					|| (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking)) {
				EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + ConfigName);
				try {
					BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
					StringBuilder jsonstringbuilder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						jsonstringbuilder.append(line);
					}
					bufferedReader.close();
					EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
					if (!world.m_5776_()) {
						// The value is overwritten, not added: with a scaling of 40, a level 2 hit
						// sets CRSoulFire to 80 even if more time was left, and a later level 1
						// hit lowers it to 40.
						entity.getPersistentData().m_128347_("CRSoulFire",
								(EnchantConfigJson.get("SoulfireAspectScalingPerLevel").getAsDouble()
										* ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
												.getEnchantmentLevel((ZaldaTiaModEnchantments.SOUL_FIRE_ASPECT).get())));
					}
				} catch (IOException e) {
					// A read failure prints the trace and leaves CRSoulFire unchanged.
					e.printStackTrace();
				}
			}
		}
	}
}
