/*
 * Adds a second, armor-piercing hit to qualifying melee attacks. The Forge attack event hands the
 * target, its level and both source entities to the private execute. That method checks a long
 * chain of conditions and, when all pass, hurts the target again with the cr_player_pierce damage
 * type, for an amount equal to the attacker's PENETRATION attribute value. The conditions read the
 * attacker's player capability (LeftClickLogic, IsBlocking, AttackStrengthNumeric), a CRsharpened
 * value on the main-hand item's tag and the target's hurt-immunity counter.
 */
package net.zaldatia.procedures;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModAttributes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ArmorPenetrationProcProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			// Both the direct and the causing entity of the source are passed, so execute can
			// require that they are the same entity.
			execute(event, entity.m_9236_(), event.getSource(), entity, event.getSource().m_7640_(), event.getSource().m_7639_());
		}
	}

	/**
	 * For callers without an event; the private execute never reads the event, so both paths
	 * behave alike.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		execute(null, world, damagesource, entity, immediatesourceentity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		// Every check must pass, server side only: the attacker hit directly rather than through
		// another entity, the target is living, LeftClickLogic is set, and CRsharpened on the
		// main-hand tag is above 1 (a missing value reads as 0 and fails). The target's immunity
		// counter must be at most 10. Neither side may be blocking, and AttackStrengthNumeric must
		// reach round(20 / attackSpeed × 0.25). For attack speed 1.6 that is round(3.125) = 3; for
		// 4.0 it is round(1.25) = 1.
		if (!world.m_5776_() && (sourceentity == immediatesourceentity) && !entity.m_20147_()
				&& (entity instanceof LivingEntity) && damagesource.m_276093_(DamageTypes.f_268464_)
				&& ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZaldaTiaModVariables.PlayerVariables())).LeftClickLogic == true)
				&& ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("CRsharpened")) > 1))
				&& ((entity.f_19802_ - 10) <= 0)
				&& ((!(entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21254_()) == true)
						&& ((!(sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking
								&& (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new ZaldaTiaModVariables.PlayerVariables())).AttackStrengthNumeric >= Math
												.round(1 / ((LivingEntity) sourceentity).m_21051_(Attributes.f_22283_).m_22135_() * 20 * 0.25)) == true))) {
			// An already-silent target is hit directly, so its silence is left as it was;
			// otherwise silence is switched on only around the extra hit.
			if (entity.m_20067_()) {
				// This hit's type is cr_player_pierce, not the vanilla type tested above, so the
				// attack event it raises fails that check and does not re-enter this branch.
				entity.m_6469_(new Object() {
					public DamageSource get(LevelAccessor _world, String _msgID, Entity _directSource) {
						return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_)
								.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_player_pierce"))), _directSource) {
							// The death message key follows what is known about the attacker. With
							// an attacker holding a custom-named main-hand item it is
							// death.attack.cr_player_pierce.player.item with three arguments. With
							// an attacker alone it is the .player key, and otherwise the bare key
							// with only the victim's name.
							public Component m_6157_(LivingEntity _livingEntity) {
								Component _attackerName = null;
								Component _entityName = _livingEntity.m_5446_();
								Component _itemName = null;
								Entity _attacker = this.m_7639_();
								ItemStack _itemStack = ItemStack.f_41583_;
								if (_attacker != null)
									_attackerName = _attacker.m_5446_();
								if (_attacker instanceof LivingEntity _livingAttacker)
									_itemStack = _livingAttacker.m_21205_();
								if (!_itemStack.m_41619_() && _itemStack.m_41788_())
									_itemName = _itemStack.m_41611_();
								if (_attacker != null && _itemName != null) {
									return Component.m_237110_("death.attack." + _msgID + ".player.item", _entityName, _attackerName, _itemName);
								} else if (_attacker != null) {
									return Component.m_237110_("death.attack." + _msgID + ".player", _entityName, _attackerName);
								} else {
									return Component.m_237110_("death.attack." + _msgID, _entityName);
								}
							}
						};
					}
				}.get(world, "cr_player_pierce", sourceentity), (float) ((LivingEntity) sourceentity).m_21051_(ZaldaTiaModAttributes.PENETRATION.get()).m_22135_());
			} else {
				// silence the extra hit, then restore
				entity.m_20225_(true);
				entity.m_6469_(new Object() {
					public DamageSource get(LevelAccessor _world, String _msgID, Entity _directSource) {
						return new DamageSource(((Level) _world).m_9598_().m_175515_(Registries.f_268580_)
								.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("combat_reborn:cr_player_pierce"))), _directSource) {
							public Component m_6157_(LivingEntity _livingEntity) {
								Component _attackerName = null;
								Component _entityName = _livingEntity.m_5446_();
								Component _itemName = null;
								Entity _attacker = this.m_7639_();
								ItemStack _itemStack = ItemStack.f_41583_;
								if (_attacker != null)
									_attackerName = _attacker.m_5446_();
								if (_attacker instanceof LivingEntity _livingAttacker)
									_itemStack = _livingAttacker.m_21205_();
								if (!_itemStack.m_41619_() && _itemStack.m_41788_())
									_itemName = _itemStack.m_41611_();
								if (_attacker != null && _itemName != null) {
									return Component.m_237110_("death.attack." + _msgID + ".player.item", _entityName, _attackerName, _itemName);
								} else if (_attacker != null) {
									return Component.m_237110_("death.attack." + _msgID + ".player", _entityName, _attackerName);
								} else {
									return Component.m_237110_("death.attack." + _msgID, _entityName);
								}
							}
						};
					}
				}.get(world, "cr_player_pierce", sourceentity), (float) ((LivingEntity) sourceentity).m_21051_(ZaldaTiaModAttributes.PENETRATION.get()).m_22135_());
				// Setting false matches the earlier state, because this branch runs only when the
				// entity was not silent.
				entity.m_20225_(false);
			}
			// reset hurt immunity so the next hit is not ignored
			entity.f_19802_=0;
		}
	}
}
