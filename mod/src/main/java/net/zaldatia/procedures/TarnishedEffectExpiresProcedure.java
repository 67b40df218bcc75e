/*
 * If a living entity still has TARNISHED with a nonzero m_19557_, that value is captured and the
 * effect is re-applied one tick later with amplifier 0. The new duration is the live effect's
 * value if it is still present, else the captured one. For example, a captured 100 with the effect
 * gone by then re-applies it with 100.
 */
package net.zaldatia.procedures;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.init.ZaldaTiaModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class TarnishedEffectExpiresProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Non-living entities and entities without the effect yield 0 here, so nothing is queued.
		if (((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(ZaldaTiaModMobEffects.TARNISHED.get())) ? _livEnt.m_21124_(ZaldaTiaModMobEffects.TARNISHED.get()).m_19557_() : 0) != 0) {
			// The cast holds because the check above passes only for a LivingEntity.
			int _duration = ((LivingEntity) entity).m_21124_(ZaldaTiaModMobEffects.TARNISHED.get()).m_19557_();
			ZaldaTiaMod.queueServerWork(1, () -> {
				if (entity instanceof LivingEntity _entity) {
					// The effect is re-added only when f_19853_.m_5776_() is false.
					if (!_entity.f_19853_.m_5776_())
						_entity.m_7292_(new MobEffectInstance(ZaldaTiaModMobEffects.TARNISHED.get(), (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(ZaldaTiaModMobEffects.TARNISHED.get())
										? _livEnt.m_21124_(ZaldaTiaModMobEffects.TARNISHED.get()).m_19557_()
										: _duration),
								0, false, true));
				}
			});
		}
	}
}
