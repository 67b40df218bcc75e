/*
 * Adds weapon-specific sweep effects to qualifying melee hits. A Forge LivingHurtEvent handler
 * unpacks the hurt entity, its level and position, and the damage source's two entities, then
 * hands them to the private execute; the public overload reaches the same method with a null
 * event. execute checks one combined gate on the attacker and the hit, then tests the attacker's
 * m_21205_ stack against four item tags in turn, and every matching tag runs its own block, so a
 * stack in several tags gets several effects. Every block spawns a sweep particle in front of the
 * attacker and plays the sweep sound. The pickaxe block also wears the target's armor, the hoe
 * block sets f_19802_ on the target, and the axe block damages other living entities near the
 * attacker.
 */
package net.zaldatia.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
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
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class SweepHandlerProcedure {
	/**
	 * Runs for every LivingHurtEvent on the Forge event bus; the hurt entity is the target,
	 * getSource().m_7640_() becomes the immediate source entity and m_7639_() the source entity.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			execute(event, entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					event.getSource(), entity, event.getSource().m_7640_(), event.getSource().m_7639_());
		}
	}

	/**
	 * Gives the same result as the event path, because the event argument is never read.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		execute(null, world, x, y, z, damagesource, entity, immediatesourceentity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		// Hits with no target, or whose source lacks either entity, stop here.
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;

		// All of these must hold: not m_5776_, the immediate and source entities being the same
		// object, a LivingEntity target, a damage source of type DamageTypes.f_268464_, the
		// LeftClickLogic capability flag set, m_20142_ false and m_20096_ true, and
		// AttackStrengthNumeric at least round(20 × 0.848 / f_22283_ value). With a value of 1.6
		// that is round(10.6) = 11; with 4.0 it is round(4.24) = 4. A missing capability yields a
		// fresh PlayerVariables, whose defaults then decide both tests, and the cast in the last
		// test requires a living source.
		if (!world.m_5776_() && sourceentity == immediatesourceentity && entity instanceof LivingEntity && damagesource.m_276093_(DamageTypes.f_268464_) && sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).LeftClickLogic
				&& !sourceentity.m_20142_() && sourceentity.m_20096_() && (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).AttackStrengthNumeric >= Math.round((1 / ((LivingEntity) sourceentity).m_21051_(Attributes.f_22283_).m_22135_()) * 20 * 0.848))) {
			// Cestus tag: particle and sound only, with no extra damage or armor wear.
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:combat_cestus")))) {
				// The particle sits 1.2 blocks ahead along the f_82479_ and f_82481_ components of
				// m_20154_ and 1.2 above the attacker's y: one particle with zero spread and zero
				// speed.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.SMALL_BLUNT_SWEEP.get(), sourceentity.m_20185_() + 1.2 * sourceentity.m_20154_().f_82479_, sourceentity.m_20186_() + 1.2,
							sourceentity.m_20189_() + 1.2 * sourceentity.m_20154_().f_82481_, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The sound plays at the target's position x, y, z with volume 1 and pitch
						// 1.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			// Pickaxe tag: each of the target's four armor slots, feet to head, takes the same
			// m_220157_ amount, (int)(f_22281_ value / (4 − 0.5 × Fracturing Edge level)). With a
			// value of 8 and level 0 that is 8 / 4 = 2; with level 2 it is 8 / 3 ≈ 2.67, truncated
			// to 2.
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatpickaxe")))) {
				{
					ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_);
					// When m_220157_ returns true, the stack is shrunk by one and its m_41721_
					// value is set to 0; a new RandomSource is made for each slot.
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - 0.5 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				{
					ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_);
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - 0.5 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				{
					ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_);
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - 0.5 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				{
					ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_);
					if (_ist.m_220157_((int) (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() / (4 - 0.5 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.FRACTURING_EDGE.get()))), RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				// Same placement as the cestus particle, but with the pickaxe particle type.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.PICKAXE_SWEEP.get(), sourceentity.m_20185_() + 1.2 * sourceentity.m_20154_().f_82479_, sourceentity.m_20186_() + 1.2,
							sourceentity.m_20189_() + 1.2 * sourceentity.m_20154_().f_82481_, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combathoe")))) {
				// Sets the target's f_19802_ to 18 minus the Swift Edge level on the attacker's
				// stack, so level 0 gives 18 and level 3 gives 15.
				entity.f_19802_ = 18 - 1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.SWIFT_EDGE.get());
				// Hoe and axe particles sit 1.25 ahead and 1 above the attacker instead of 1.2 and
				// 1.2.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.THIN_SWEEP.get(), sourceentity.m_20185_() + 1.25 * sourceentity.m_20154_().f_82479_, sourceentity.m_20186_() + 1,
							sourceentity.m_20189_() + 1.25 * sourceentity.m_20154_().f_82481_, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// Pitch 2 here, while the other weapons use pitch 1.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 2);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 2, false);
					}
				}
			}
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combataxe")))) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ZaldaTiaModParticleTypes.AXE_SWEEP.get(), sourceentity.m_20185_() + 1.25 * sourceentity.m_20154_().f_82479_, sourceentity.m_20186_() + 1,
							sourceentity.m_20189_() + 1.25 * sourceentity.m_20154_().f_82481_, 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
				{
					// The cleave search centers on the attacker, not the target, and uses
					// m_82400_(2) applied to a box around that single point. Results are sorted by
					// ascending m_20238_ to the center, but every match is hit whatever the order.
					final Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
					for (Entity entityiterator : _entfound) {
						// Only living entities other than the attacker and the original target
						// take cleave damage, so this loop never hits the first target a second
						// time.
						if ((entityiterator != null) && entityiterator instanceof LivingEntity && (entityiterator != sourceentity) && (entityiterator != entity) && (entityiterator != sourceentity)) {
							// This first damage source is built only for the instanceof test,
							// which a freshly constructed DamageSource always passes; a second,
							// identical source is built for the actual damage call.
							if (new Object() {
								public DamageSource get(LevelAccessor world, String msgid, Entity sourceentity) {
									// The damage type is looked up in the level's registry as
									// combat_reborn:cr_player_cleave, with the attacker as source
									// entity.
									return new DamageSource(((Level) world).m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:" + msgid))), sourceentity) {
										// Death message: with an attacker whose m_21205_ stack is
										// non-empty and passes m_41788_, the key is
										// death.attack.cr_player_cleave.player.item with defender,
										// attacker and item names; with only an attacker, the
										// .player key is used; with no attacker, the bare key.
										public Component m_6157_(LivingEntity entity) {
											Component attackerName = null;
											Component defender = entity.m_5446_();
											Component itemName = null;
											Entity attacker = this.m_7639_();
											ItemStack stack = ItemStack.f_41583_;
											if (attacker != null)
												attackerName = attacker.m_5446_();
											if (attacker instanceof LivingEntity _livingEntity)
												stack = _livingEntity.m_21205_();
											if (!stack.m_41619_() && stack.m_41788_())
												itemName = stack.m_41611_();
											if (attacker != null && itemName != null) {
												return Component.m_237110_("death.attack." + msgid + ".player.item", defender, attackerName, itemName);
											} else if (attacker != null) {
												return Component.m_237110_("death.attack." + msgid + ".player", defender, attackerName);
											} else {
												return Component.m_237110_("death.attack." + msgid, defender);
											}
										}
									};
								}
							}.get(world, "cr_player_cleave", sourceentity) instanceof DamageSource)
								entityiterator.m_6469_(new Object() {
									public DamageSource get(LevelAccessor world, String msgid, Entity sourceentity) {
										return new DamageSource(((Level) world).m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:" + msgid))), sourceentity) {
											public Component m_6157_(LivingEntity entity) {
												Component attackerName = null;
												Component defender = entity.m_5446_();
												Component itemName = null;
												Entity attacker = this.m_7639_();
												ItemStack stack = ItemStack.f_41583_;
												if (attacker != null)
													attackerName = attacker.m_5446_();
												if (attacker instanceof LivingEntity _livingEntity)
													stack = _livingEntity.m_21205_();
												if (!stack.m_41619_() && stack.m_41788_())
													itemName = stack.m_41611_();
												if (attacker != null && itemName != null) {
													return Component.m_237110_("death.attack." + msgid + ".player.item", defender, attackerName, itemName);
												} else if (attacker != null) {
													return Component.m_237110_("death.attack." + msgid + ".player", defender, attackerName);
												} else {
													return Component.m_237110_("death.attack." + msgid, defender);
												}
											}
										};
									}
								}.get(world, "cr_player_cleave", sourceentity),
										(float) (2 + ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() * ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.CLEAVING_EDGE.get()) / ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.CLEAVING_EDGE.get())
												+ 0.5))));
						}
					}
				}
			}
		}
	}
}
