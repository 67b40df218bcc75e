/*
 * Punishes an attacker hit by a blocking defender when the attacker stands within the defender's
 * entity reach, where the vertical gap counts for less. The attacker takes thorns-styled damage
 * scaled by the blocked amount and the shield's enchantment level. One of two sparks is then
 * chosen at random and a hit sound plays. Out of reach, nothing happens.
 */
package net.zaldatia.procedures;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class RetributionProcProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double originalblockedamount) {
		if (entity == null || sourceentity == null)
			return;
		// The level comes from the stack returned by m_21211_; non-living entities get the empty
		// stack and so deal 0 damage.
		ItemStack CurrentShield = entity instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_;
		double dist = 0;
		double reachCalc = 0;
		// Vertical offset counts less toward the reach check
		dist = Math.sqrt(Math.pow((sourceentity.m_20185_() - entity.m_20185_()), 2) + Math.pow((sourceentity.m_20186_() - entity.m_20186_()), 2) * 0.15 + Math.pow((sourceentity.m_20189_() - entity.m_20189_()), 2));
		// Reach comes from the forge:entity_reach attribute. An entity without it keeps reachCalc
		// at 0, and since dist is never negative, the effect then never triggers.
		if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))) != null)
			reachCalc = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))).m_22135_();
		// Example: dx 3, dy 2, dz 0 gives sqrt(9 + 4 × 0.15) = sqrt(9.6) ≈ 3.10, which passes
		// against a reach of 3.5 but not 3.0; a distance exactly equal to reach fails.
		if (!(dist >= reachCalc)) {
			// Both damage sources cast world to Level, so a Level is required here. The type is
			// looked up in the damage-type registry, and the defender is both the direct and the
			// causing entity.
			DamageSource damageSource = new DamageSource(((Level) world).m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268440_), entity, entity) {
				// The death text uses the causing entity, falling back to the direct one. It
				// switches to the .item key, naming the attacker's stack from m_21205_, only when
				// that stack is non-empty and passes m_41788_.
				public Component m_6157_(LivingEntity livingEntity) {
					Component attackerName = null;
					Component entityName = livingEntity.m_5446_();
					Component itemName = null;
					Entity attacker = m_7639_();
					ItemStack itemStack = ItemStack.f_41583_;
					if (attacker == null)
						attacker = this.m_7640_();
					if (attacker != null)
						attackerName = attacker.m_5446_();
					if (attacker instanceof LivingEntity attackerLiving) {
						itemStack = attackerLiving.m_21205_();
					}
					if (!itemStack.m_41619_() && itemStack.m_41788_())
						itemName = itemStack.m_41611_();
					if (attacker != null && itemName != null)
						return Component.m_237110_("death.attack.thorns.item", new Object[] { entityName, attackerName, itemName });
					if (attacker != null)
						return Component.m_237110_("death.attack.thorns", new Object[] { entityName, attackerName });
					return Component.m_237110_("death.attack.thorns", new Object[] { entityName });
				}
			};
			if (damageSource != null) {
				// The applied source repeats the same death-text logic. The damage is blocked
				// amount × 0.12 × level, so 10 blocked at level 3 deals 3.6, and level 0 deals
				// nothing.
				sourceentity.m_6469_(new DamageSource(((Level) world).m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268440_), entity, entity) {
					public Component m_6157_(LivingEntity livingEntity) {
						Component attackerName = null;
						Component entityName = livingEntity.m_5446_();
						Component itemName = null;
						Entity attacker = m_7639_();
						ItemStack itemStack = ItemStack.f_41583_;
						if (attacker == null)
							attacker = this.m_7640_();
						if (attacker != null)
							attackerName = attacker.m_5446_();
						if (attacker instanceof LivingEntity attackerLiving) {
							itemStack = attackerLiving.m_21205_();
						}
						if (!itemStack.m_41619_() && itemStack.m_41788_())
							itemName = itemStack.m_41611_();
						if (attacker != null && itemName != null)
							return Component.m_237110_("death.attack.thorns.item", new Object[] { entityName, attackerName, itemName });
						if (attacker != null)
							return Component.m_237110_("death.attack.thorns", new Object[] { entityName, attackerName });
						return Component.m_237110_("death.attack.thorns", new Object[] { entityName });
					}
				},
						(float) (originalblockedamount * 0.12 * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.RETRIBUTION.get())));
			}
			// Both branches have equal odds. Either spark sits 1.2 blocks along the defender's
			// facing, 1.25 above event y, and spawns only on a ServerLevel.
			if (Math.random() > 0.5) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.RETRIBUTION_SPARK.get(), entity.m_20185_() + entity.m_20154_().f_82479_ * 1.2, y + 1.25,
							entity.m_20189_() + entity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
			} else {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.RETRIBUTION_SPARK_ALTERNATIVE.get(), entity.m_20185_() + entity.m_20154_().f_82479_ * 1.2, y + 1.25,
							entity.m_20189_() + entity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
			}
			if (world instanceof Level level) {
				// Passing a null player on the server sends the sound to every nearby player; the
				// client branch plays it locally instead.
				if (!level.m_5776_()) {
					level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("enchant.thorns.hit")), SoundSource.NEUTRAL, (float) 1.0, (float) 1.0);
				} else {
					level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("enchant.thorns.hit")), SoundSource.NEUTRAL, (float) 1.0, (float) 1.0, false);
				}
			}
		}
	}
}
