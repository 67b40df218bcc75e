/*
 * Sets up a projectile: it turns off the projectile's gravity, gives it a status effect if it is a
 * living entity on the server, and emits one spark. It then queues work through
 * ZaldaTiaMod.queueServerWork to run ten ticks later. If the projectile is still alive then, that
 * work bursts sparks and plays a sound at the projectile's position at that moment, then removes
 * it on the server.
 */
package net.zaldatia.procedures;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class HeroismProjectileBehaviorProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		immediatesourceentity.m_20242_(true);
		if (immediatesourceentity instanceof LivingEntity _ent && !_ent.f_19853_.m_5776_())
			_ent.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 1000, 1, false, false));
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ZaldaTiaModParticleTypes.PARRY_SPARK.get(), x, y, z, 1, 0.2, 0.2, 0.2, 0.01);
		{
			ZaldaTiaMod.queueServerWork(10, () -> {
				// The alive check skips the burst, the sound and the removal if the projectile is
				// already gone by the end of the delay. The lambda uses the projectile's current
				// position, not the x, y and z passed in.
				if (immediatesourceentity.m_6084_()) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.PARRY_SPARK.get(), immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_(), 10, 0, 0, 0,
								0.2);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_cluster.break")), SoundSource.NEUTRAL, (float) 1, (float) 1);
						} else {
							_level.m_7785_(immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_cluster.break")), SoundSource.NEUTRAL, (float) 1, (float) 1, false);
						}
					}
					if (!immediatesourceentity.f_19853_.m_5776_())
						immediatesourceentity.m_146870_();
				}
			});
		}
	}
}
