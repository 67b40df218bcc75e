/*
 * Reworks player critical hits raised through Forge's CriticalHitEvent. A hit qualifies only when
 * it is a vanilla critical, the target's IsBlocking flag is off, and the target's m_6084_ and
 * m_20147_ results differ. Then the attacker's CriticalCooldown picks the path. At zero, the class
 * of the held item chooses a heavy critical: push the target, play a client animation, spawn
 * server particles, set the damage modifier and start a cooldown. Otherwise only a smaller
 * multiplier is applied. Cooldown values live in the ZaldaTiaModVariables player capability, and
 * each write is followed by syncPlayerVariables.
 */
package net.zaldatia.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CriticalSystemProcedure {
	/**
	 * The only entry point wired to the event; the overloads below do the work.
	 */
	@SubscribeEvent
	public static void onPlayerCriticalHit(CriticalHitEvent event) {
		// The event's target becomes entity (the victim) and the event's player becomes
		// sourceentity (the attacker). The player's f_19853_ is passed as the world and its
		// m_20186_ as y, which later sets the height of the sweep particles.
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20186_(), event.getTarget(), event.getEntity(), event.isVanillaCritical());
	}

	/**
	 * Forwards to the private overload with no event, so callers outside the event bus supply the
	 * world, height, both entities and the vanilla-critical flag themselves.
	 */
	public static void execute(LevelAccessor world, double y, Entity entity, Entity sourceentity, boolean isvanillacritical) {
		execute(null, world, y, entity, sourceentity, isvanillacritical);
	}

	/**
	 * The event is kept so each branch can cast it to CriticalHitEvent and write the damage
	 * modifier onto it; all other effects act directly on the world and the entities.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double y, Entity entity, Entity sourceentity, boolean isvanillacritical) {
		// Both entities are read in the condition below, so a missing victim or attacker ends the
		// call with no effect.
		if (entity == null || sourceentity == null)
			return;
		double damage = 0;
		double KBR = 0;
		// a == !b holds only when a and b differ, so m_6084_ true with m_20147_ false passes, and
		// equal results do not. When the victim has no capability, the IsBlocking check reads a
		// freshly built PlayerVariables instead.
		if (entity.m_6084_() == !entity.m_20147_() && isvanillacritical
				&& !(entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).IsBlocking)) {
			// A zero cooldown unlocks the weapon-specific heavy critical; any other value,
			// including one left from an earlier heavy critical, falls to the smaller multiplier
			// in the else branch.
			if (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown == 0) {
				// The held item comes from m_21205_ when the attacker is a LivingEntity and is
				// ItemStack.f_41583_ otherwise. The six weapon checks are separate ifs, each
				// repeating this lookup.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem) {
					// The victim's vector is replaced through m_20256_, not added to. Each
					// component is scaled by one minus the victim's Attributes.f_22278_ value:
					// with that value at 0.4 and an attacker component of 1.0, the first component
					// becomes 1.0 * 1.25 * 0.6 = 0.75 and the middle one 0.5 * 0.6 = 0.3. A value
					// of 1 gives a zero vector.
					if (entity instanceof LivingEntity _livEnt)
						_livEnt.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.25) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())), (0.5) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())),
								(sourceentity.m_20154_().f_82481_ * 1.25) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_()))));
					{
						// AbstractClientPlayer exists only on the client, so the animation runs
						// only in a world whose m_5776_ is true and leaves the server thread
						// untouched.
						if (world.m_5776_() && sourceentity instanceof AbstractClientPlayer player) {
							// The layer is looked up by key in the player's associated animation
							// data; the cast assumes whatever is stored under that key is a
							// ModifierLayer.
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("combat_reborn", ("player_animation")));
							// When no layer is registered under that key, the animation is skipped
							// and the rest of the critical still applies.
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", ("swordcritfinal")))));
							}
						}
					}
					// Particles are spawned only through a ServerLevel. The sweep sits 1.2 units
					// along the attacker's m_20154_ components from its position, one unit above
					// y, with a count of 1 and no spread.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123766_, sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					// Lethality particles appear only when the held item has a nonzero Lethality
					// level. They form a burst of 8 at 0.85 of the victim's m_20206_ above its
					// m_20186_.
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
					// Sword multiplier: 1.5 plus 0.085 per Lethality level, so level 3 gives 1.5 +
					// 0.255 = 1.755. With no enchantment it is 1.5.
					damage = 1.5 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						// The cast uses the event passed into this overload; the double is
						// narrowed to float, which setDamageModifier takes.
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// Sword heavy criticals start a cooldown of 160. Until CriticalCooldown is
					// back to zero, later vanilla criticals take the else branch.
					double setValue = 160;
					// Writes only when the attacker has the capability, and syncs right after so
					// the new value is sent with syncPlayerVariables.
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = setValue;
						capability.syncPlayerVariables(sourceentity);
					});
					// The value is read back from the capability and not taken from setValue, so
					// MaxCriticalCooldown mirrors whatever CriticalCooldown now holds; without the
					// capability it reads a default PlayerVariables.
					double cooldown = sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown;
					// MaxCriticalCooldown keeps the starting value of the current cooldown next to
					// CriticalCooldown, and it is synced again on its own.
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.MaxCriticalCooldown = cooldown;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// Axe heavy critical: same steps as the sword, with a horizontal push factor of
				// 1.35, the axechop animation and the AXE_SWEEP particle.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem) {
					// Example with a victim attribute value of 0: an attacker component of 0.8
					// gives 0.8 * 1.35 = 1.08, and the middle component stays 0.5.
					if (entity instanceof LivingEntity _livEnt)
						_livEnt.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.35) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())), (0.5) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())),
								(sourceentity.m_20154_().f_82481_ * 1.35) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_()))));
					{
						if (world.m_5776_() && sourceentity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("combat_reborn", ("player_animation")));
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", ("axechop")))));
							}
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.AXE_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
					// Axe multiplier: 1.6 plus 0.085 per Lethality level, for example 1.77 at
					// level 2.
					damage = 1.6 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// Axes start a longer cooldown of 180 than swords at 160.
					double setValue = 180;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = setValue;
						capability.syncPlayerVariables(sourceentity);
					});
					double cooldown = sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.MaxCriticalCooldown = cooldown;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// Shovel heavy critical pushes hardest: horizontal factor 1.75 and a middle
				// component of 0.6, each still scaled by one minus the victim's attribute value.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem) {
					if (entity instanceof LivingEntity _livEnt)
						_livEnt.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.75) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())), (0.6) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())),
								(sourceentity.m_20154_().f_82481_ * 1.75) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_()))));
					{
						if (world.m_5776_() && sourceentity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("combat_reborn", ("player_animation")));
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", ("shovelcriticalfinalized")))));
							}
						}
					}
					// The shovel uses the BLUNT_SWEEP particle at the same offset and height as
					// the sword's sweep.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.BLUNT_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
					// Shovel multiplier starts lower at 1.25, so level 1 Lethality gives 1.335.
					damage = 1.25 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// Shovels share the 180 cooldown with axes.
					double setValue = 180;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = setValue;
						capability.syncPlayerVariables(sourceentity);
					});
					double cooldown = sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.MaxCriticalCooldown = cooldown;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// Hoe heavy critical uses the sword's push values, 1.25 horizontal and 0.5 in the
				// middle, but its own hoecritical animation.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof HoeItem) {
					if (entity instanceof LivingEntity _livEnt)
						_livEnt.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.25) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())), (0.5) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())),
								(sourceentity.m_20154_().f_82481_ * 1.25) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_()))));
					{
						if (world.m_5776_() && sourceentity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("combat_reborn", ("player_animation")));
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", ("hoecritical")))));
							}
						}
					}
					// The hoe uses the THIN_SWEEP particle.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.THIN_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
					// Hoe multiplier matches the shovel's at 1.25 plus 0.085 per level.
					damage = 1.25 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// Hoes use the shorter 160 cooldown.
					double setValue = 160;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = setValue;
						capability.syncPlayerVariables(sourceentity);
					});
					double cooldown = sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.MaxCriticalCooldown = cooldown;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// Pickaxe heavy critical: horizontal push factor 1.65, with the pickaxecrit
				// animation and the PICKAXE_SWEEP particle.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof PickaxeItem) {
					if (entity instanceof LivingEntity _livEnt)
						_livEnt.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.65) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())), (0.5) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())),
								(sourceentity.m_20154_().f_82481_ * 1.65) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_()))));
					{
						if (world.m_5776_() && sourceentity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("combat_reborn", ("player_animation")));
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", ("pickaxecrit")))));
							}
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.PICKAXE_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
					// Pickaxe multiplier 1.65 plus 0.085 per level; at level 4 that is 1.65 + 0.34
					// = 1.99.
					damage = 1.65 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// Pickaxes use the 160 cooldown.
					double setValue = 160;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = setValue;
						capability.syncPlayerVariables(sourceentity);
					});
					double cooldown = sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.MaxCriticalCooldown = cooldown;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// Trident heavy critical: push factor 1.65 like the pickaxe, damage base 1.5 like
				// the sword.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof TridentItem) {
					if (entity instanceof LivingEntity _livEnt)
						_livEnt.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.65) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())), (0.5) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_())),
								(sourceentity.m_20154_().f_82481_ * 1.65) * (1 - (_livEnt.m_21051_(Attributes.f_22278_).m_22135_()))));
					{
						if (world.m_5776_() && sourceentity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("combat_reborn", ("player_animation")));
							if (animation != null) {
								// The trident plays the same hoecritical animation key as the hoe
								// branch.
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("combat_reborn", ("hoecritical")))));
							}
						}
					}
					// Three SNIP_SWEEP particles are stacked at y + 0.8, y + 1 and y + 1.2 at the
					// same horizontal offset, where every other weapon spawns one.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 0.8, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2, y + 1.2, sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
					// Trident multiplier 1.5 plus 0.085 per level, the same as the sword's.
					damage = 1.5 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// Tridents use the 160 cooldown.
					double setValue = 160;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = setValue;
						capability.syncPlayerVariables(sourceentity);
					});
					double cooldown = sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown;
					sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.MaxCriticalCooldown = cooldown;
						capability.syncPlayerVariables(sourceentity);
					});
				}
			} else {
					// While CriticalCooldown is nonzero, any vanilla critical on a non-blocking
					// victim gets 1.2 plus 0.085 per Lethality level, whatever the held item.
					// There is no push, animation, sweep particle or cooldown change.
					damage = 1.2 + 0.085 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					{
						CriticalHitEvent criticalEvent = ((CriticalHitEvent) event);
						criticalEvent.setDamageModifier((float) damage);
					}
					// The Lethality burst still shows on cooldown hits, with the same placement
					// and count as in the heavy branches.
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(), sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.85, entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
			}
		}
	}
}
