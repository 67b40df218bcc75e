/*
 * Adds on-hit effects for weapons in two item tags, then clears the attacker's stored SwingSpeed.
 * The effects run only when the attacker passes the m_20096_ check and its stored SwingSpeed
 * equals a value derived from its f_22283_ attribute. A combat_pickaxe then damages the target's
 * four armor slots, and a combat_hoe sets the target's f_19802_; each plays its own particle and
 * sweep sound. The final reset runs on every call with non-null entities, whether or not an effect
 * fired, and is synced through the player-variables capability.
 */
package net.zaldatia.procedures;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class CombatWeaponHitProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		double Damager = 0;
		DamageSource Sweep = null;
		double SwingSpeed = 0;
		if (sourceentity.m_20096_()) {
			// The expected value is round(20 * 0.848 / attribute): an attribute of 4 gives 4.24,
			// which rounds to 4, and 1.6 gives 10.6, which rounds to 11. A missing capability
			// compares against a fresh PlayerVariables, and sourceentity is cast to LivingEntity
			// unchecked.
			if (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZaldaTiaModVariables.PlayerVariables()).SwingSpeed == Math
							.round((1 / ((LivingEntity) sourceentity).m_21051_(Attributes.f_22283_).m_22135_()) * 20d * 0.848)) {
				// The pickaxe and hoe checks are separate ifs, so an item in both tags gets both
				// effects.
				if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_pickaxe")))) {
					// each armor piece takes damage; a piece that breaks is removed
					{
						ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_;
						// Damage per piece is the attacker's f_22281_ attribute divided by 4 - 0.5
						// * the FRACTURING_EDGE level, truncated to int: an attribute of 8 gives 2
						// at level 0 and 4 at level 4. A target that is not a LivingEntity yields
						// ItemStack.f_41583_ for every slot.
						if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
								/ (4 - 0.5 * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
					{
						ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_;
						if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
								/ (4 - 0.5 * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
					{
						ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_;
						if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
								/ (4 - 0.5 * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
					{
						ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
								/ (4 - 0.5 * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
					// The particle spawns only on a ServerLevel. It sits 1.2 blocks out along the
					// x and z parts of the attacker's m_20154_ vector and 1.2 above its m_20186_
					// value.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (ZaldaTiaModParticleTypes.PICKAXE_SWEEP.get()),
								sourceentity.m_20185_() + ((sourceentity.m_20154_().f_82479_) * 1.2), sourceentity.m_20186_() + 1.2,
								sourceentity.m_20189_() + ((sourceentity.m_20154_().f_82481_) * 1.2), 1, 0, 0, 0, 0);
					if (world instanceof Level _level) {
						// The m_5776_ result picks the call: when false, m_5594_ with a null
						// player at the target's block position; when true, m_7785_ at the exact
						// coordinates.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1,
									1);
						} else {
							_level.m_7785_(x, y, z,
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_hoe")))) {
					// Each SWIFT_EDGE level lowers the value by one from 18, so level 3 sets 15.
					entity.f_19802_ = 18 - (1 * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.SWIFT_EDGE.get()));
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (ZaldaTiaModParticleTypes.THIN_SWEEP.get()),
								sourceentity.m_20185_() + ((sourceentity.m_20154_().f_82479_) * 1.25), sourceentity.m_20186_() + 1,
								sourceentity.m_20189_() + ((sourceentity.m_20154_().f_82481_) * 1.25), 1, 0, 0, 0, 0);
					if (world instanceof Level _level) {
						// This is the same sound as in the pickaxe branch, but at pitch 2.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1,
									2);
						} else {
							_level.m_7785_(x, y, z,
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1,
									2, false);
						}
					}
				}
			}
		}
		// The reset happens even when the checks above failed. A later call therefore matches only
		// if the value is stored again or the derived value rounds to 0.
		SwingSpeed = 0;
		{
			// The copy is needed because a lambda can capture only effectively final locals, and
			// SwingSpeed is reassigned.
			double _setval = SwingSpeed;
			sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwingSpeed = _setval;
				capability.syncPlayerVariables(sourceentity);
			});
		}
	}
}
