/*
 * Handles a projectile's impact by playing a sound at the projectile's position and emitting a
 * burst of ten PARRY_SPARK particles plus one HEROISM_SPARK. It then removes the projectile on the
 * server. All coordinates come from the projectile itself, not from the entity it struck.
 */
package net.zaldatia.procedures;

import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class HeroismProjectileProjectileHitsLivingEntityProcedure {
	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (world instanceof Level _level) {
			// Server levels broadcast the sound to nearby players with no excluded player, while
			// client levels play it locally only.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.break")), SoundSource.NEUTRAL, (float) 1, (float) 1);
			} else {
				_level.m_7785_(immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_(),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.break")), SoundSource.NEUTRAL, (float) 1, (float) 1, false);
			}
		}
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ZaldaTiaModParticleTypes.PARRY_SPARK.get(), immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_(), 10, 0, 0, 0, 0.2);
		// A single HEROISM_SPARK with zero spread and zero speed sits exactly at the projectile's
		// position.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ZaldaTiaModParticleTypes.HEROISM_SPARK.get(), immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_(), 1, 0, 0, 0, 0);
		// Removal runs only where the projectile's level is not client-side.
		if (!immediatesourceentity.f_19853_.m_5776_())
			immediatesourceentity.m_146870_();
	}
}
