/*
 * Runs when a weapon hit lands: if the attacker is grounded and its stored SwingSpeed capability
 * value matches a figure derived from its attack-speed attribute, the item's tags select one or
 * more effects. Cestus, pickaxe, hoe and axe tags each add a sweep particle and sound; the pickaxe
 * also wears the target's four armor stacks, the hoe sets a per-target timer field, and the axe
 * hits nearby living entities with a custom "Cleave" damage source. Whatever happens, the
 * attacker's SwingSpeed is then reset to zero and synced, so each qualifying hit needs a freshly
 * recorded swing.
 */
package net.zaldatia.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CombatWeaponHitProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		// Declared once for the whole method so the axe loop reuses them; ParticleNum in
		// particular is never reset between victims, so its count carries from one trail to the
		// next.
		DamageSource Sweep = null;
		double PosZ = 0;
		double PosX = 0;
		double PosY = 0;
		double VelX = 0;
		double VelY = 0;
		double VelZ = 0;
		double ParticleNum = 0;
		// weapon effects only on a grounded swing whose recorded swing speed matches the attack-speed cooldown
		if (sourceentity.m_20096_() && (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables())).SwingSpeed == Math.round((1 / ((LivingEntity) sourceentity).m_21051_(Attributes.f_22283_).m_22135_()) * 20 * 0.848)) {
			// The tag checks are independent ifs, not else-ifs, so an item carrying several of
			// these tags triggers each matching effect in turn.
			if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_cestus")))) {
				// A single particle with zero spread is placed 1.2 blocks along the attacker's
				// look vector horizontally and 1.2 above its position.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.SMALL_BLUNT_SWEEP.get(),
							sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20186_() + 1.2,
							sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
				// On the server the sound goes to nearby players at the block position; on the
				// client it is played locally, so either side gives audible feedback.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_pickaxe")))) {
				{
					ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_;
					// The amount is the attacker's damage attribute divided by 4 minus half the
					// FRACTURING_EDGE level, truncated: damage 8 at level 0 gives 2, at level 4
					// gives 8/2 = 4. A non-living target yields the empty stack here.
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - (0.5) * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))),
							RandomSource.m_216327_(), null)) {
						// Runs only when the preceding call on the same stack returns true; the
						// stack is then shrunk by one and its value set back to zero.
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				{
					// Same computation as the feet slot; the slots are processed feet, legs,
					// chest, head, each with a fresh random source.
					ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_;
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - (0.5) * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))),
							RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				{
					ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_;
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - (0.5) * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))),
							RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				{
					ItemStack _ist = entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - (0.5) * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))),
							RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.PICKAXE_SWEEP.get(),
							sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20186_() + 1.2,
							sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_hoe")))) {
				// 18 minus the SWIFT_EDGE level, e.g. level 3 writes 15 into the target's f_19802_
				// field.
				entity.f_19802_ = 18 - 1 * itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.SWIFT_EDGE.get());
				// The hoe's particle sits 1.25 blocks out and 1 block up, and its sweep sound uses
				// pitch 2 rather than 1.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.THIN_SWEEP.get(),
							sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.25, sourceentity.m_20186_() + 1,
							sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.25, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 2);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 2, false);
					}
				}
			}
			if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_axe")))) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.AXE_SWEEP.get(),
							sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.25, sourceentity.m_20186_() + 1,
							sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.25, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// Collects every entity in a box reaching 2 blocks in each direction from the
					// attacker's position, nearest first by squared distance.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
					for (Entity entityiterator : _entfound) {
						// Excludes non-living entities, the attacker and the directly hit target,
						// so only bystanders take cleave damage.
						if (entityiterator != null && entityiterator instanceof LivingEntity && entityiterator != sourceentity && entityiterator != entity && entityiterator != sourceentity) {
							// The trail starts one look-vector step ahead of the target, not at
							// the attacker, and each step moves one sixty-seventh of the way to
							// the bystander.
							PosX = entity.m_20185_() + entity.m_20154_().f_82479_;
							PosY = entity.m_20186_();
							PosZ = entity.m_20189_() + entity.m_20154_().f_82481_;
							VelX = (entityiterator.m_20185_() - PosX) / 67;
							VelY = (entityiterator.m_20186_() - PosY) / 67;
							VelZ = (entityiterator.m_20189_() - PosZ) / 67;
							for (int index0 = 0; index0 < 67; index0++) {
								PosX += VelX;
								PosY += VelY;
								PosZ += VelZ;
								ParticleNum = ParticleNum + 1;
								// One particle every fifth step: a single trail of 67 steps emits
								// 13 particles and leaves the counter at 2, so the next trail
								// fires its first particle after 3 steps.
								if (ParticleNum == 5) {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123762_, PosX, PosY, PosZ, 1, 0.1, 0.1, 0.1, 0);
									ParticleNum = 0;
								}
							}
							// A new damage source is built for each bystander, using a fixed
							// damage type from the level's registry and the attacker as the direct
							// source; the cast to Level assumes the accessor is one.
							Sweep = new Object() {
								public DamageSource get(LevelAccessor _world, String _msgID, Entity _directSource) {
									return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268585_), _directSource) {
										@Override
										public Component m_6157_(LivingEntity _livingEntity) {
											Component _attackerName = null;
											Component _entityName = _livingEntity.m_5446_();
											Component _itemName = null;
											Entity _attacker = m_7639_();
											ItemStack _itemStack = ItemStack.f_41583_;
											if (_attacker != null) {
												_attackerName = _attacker.m_5446_();
											}
											if (_attacker instanceof LivingEntity _livingAttacker) {
												_itemStack = _livingAttacker.m_21205_();
											}
											// An item name is used only when the attacker's
											// main-hand stack is non-empty and passes m_41788_.
											if (!_itemStack.m_41619_() && _itemStack.m_41788_()) {
												_itemName = _itemStack.m_41611_();
											}
											// Key choice: attacker plus qualifying item gives
											// "death.attack.Cleave.player.item", attacker alone
											// gives ".player", no attacker gives the bare key.
											if (_attacker != null && _itemName != null) {
												return Component.m_237110_("death.attack." + _msgID + ".player.item", _entityName, _attackerName, _itemName);
											}
											if (_attacker != null) {
												return Component.m_237110_("death.attack." + _msgID + ".player", _entityName, _attackerName);
											}
											return Component.m_237110_("death.attack." + _msgID, _entityName);
										}
									};
								}
							}.get(world, "Cleave", sourceentity);
							// Damage is 2 plus the attacker's damage attribute scaled by L/(L+0.5)
							// for CLEAVING_EDGE level L: at level 0 only 2; damage 6 at level 1
							// gives 2 + 6*0.667 = 6; at level 2 gives 2 + 6*0.8 = 6.8.
							entityiterator.m_6469_(Sweep, (float) (2 + ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
									* ((double) itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.CLEAVING_EDGE.get())
											/ (itemstack.getEnchantmentLevel(ZaldaTiaModEnchantments.CLEAVING_EDGE.get()) + 0.5))));
						}
					}
				}
			}
		}
		{
			// This block runs outside the grounded check, so the recorded swing is cleared after
			// every call, matched or not.
			double _setval = 0;
			sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwingSpeed = _setval;
				// Syncing after the write keeps the other side's copy of SwingSpeed at zero too,
				// so a stale value cannot satisfy the check on a later hit.
				capability.syncPlayerVariables(sourceentity);
			});
		}
	}
}
