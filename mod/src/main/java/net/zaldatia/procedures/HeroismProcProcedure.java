/*
 * Draws a hit-spark burst when a melee blow lands from an attacker whose held item carries the
 * Heroism enchantment. onEntityAttacked forwards each LivingHurtEvent's level, target and the
 * source's two entities to the private execute. That method checks that the attacker is also the
 * direct source, the target is living and not m_20147_, and the enchantment is present. It also
 * requires type DamageTypes.f_268464_ and a set LeftClickLogic flag. It only spawns particles and
 * leaves the damage amount unchanged.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HeroismProcProcedure {

	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {

		Entity entity = event.getEntity();

		if (event != null && entity != null) {
			execute(event, entity.m_9236_(), event.getSource(), event.getEntity(), event.getSource().m_7640_(), event.getSource().m_7639_());
		}

	}

	/**
	 * Overload without an event; the private method never reads the event, so the result matches
	 * the subscriber path.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {

		execute(null, world, damagesource, entity, immediatesourceentity, sourceentity);

	}

	/**
	 * The three entity arguments must be non-null; the direct and credited attacker must be the
	 * same entity for the spark to appear.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {

		// Make sure the entities are not null
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;

		// Make sure only the source can activate the Aspect
		if (sourceentity == immediatesourceentity

		// Skip invulnerable entities
		&& !entity.m_20147_()

		// Must be a living entity
		&& entity instanceof LivingEntity

		// Make sure the held weapon has the enchantment
		&& EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.HEROISM.get(), (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) != 0
		// Make sure it was a melee hit
		&& (damagesource.m_276093_(DamageTypes.f_268464_)

		&& sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).LeftClickLogic)

		) {

			// Only a ServerLevel spawns anything; other LevelAccessor types skip silently. It
			// sends 5 HEROISM_HIT_SPARK particles at 85% of the target's m_20206_ height. The
			// offsets are a quarter of m_20205_, m_20206_ and m_20205_, and 0.12 is the last
			// argument.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ZaldaTiaModParticleTypes.HEROISM_HIT_SPARK.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 5, entity.m_20205_() * 0.25,
						entity.m_20206_() * 0.25, entity.m_20205_() * 0.25, 0.12);

		}

	}

}
