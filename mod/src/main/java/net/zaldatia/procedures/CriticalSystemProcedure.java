/*
 * Handles Forge critical-hit events. On each hit it reads PlayerAbilities.json from the game's
 * config/combat_reborn folder and records on the target's capability whether the hit was a vanilla
 * critical. For a vanilla critical against a target whose IsBlocking flag is false, it rewrites
 * the event's damage modifier. When the attacker's CriticalCooldown is 0 and DoSpecialCriticals is
 * true, the held item selects one weapon branch that moves the target, spawns particles, sets the
 * modifier and starts the cooldown; otherwise a plain formula sets the modifier. A final step
 * copies the incoming modifier into CriticalModifier when CriticalLogic is set, and each
 * capability write is synced immediately.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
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
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber
public class CriticalSystemProcedure {
	@SubscribeEvent
	public static void onPlayerCriticalHit(CriticalHitEvent event) {
		// Maps the event into execute: the target becomes entity, the attacking player becomes
		// sourceentity, and the player's f_19853_ and m_20186_ supply world and y. The damage
		// modifier passed here is read before execute changes it, so the final CriticalModifier
		// write stores the pre-change value.
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20186_(), event.getTarget(), event.getEntity(), event.isVanillaCritical(), event.getDamageModifier());
	}

	/**
	 * Entry point without an event. Every setDamageModifier step is skipped because null fails the
	 * CriticalHitEvent pattern match, while motion, particles and capability writes still happen.
	 */
	public static void execute(LevelAccessor world, double y, Entity entity, Entity sourceentity, boolean isvanillacritical, double damagemodifier) {
		execute(null, world, y, entity, sourceentity, isvanillacritical, damagemodifier);
	}

	/**
	 * Shared worker for both entry points; event is null only when called through the public
	 * overload.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double y, Entity entity, Entity sourceentity, boolean isvanillacritical, double damagemodifier) {
		// If either side is missing, nothing runs, including the final CriticalModifier step.
		if (entity == null || sourceentity == null)
			return;
		double damage = 0;
		double LethalityBaseScaling = 0;
		double LethalitySpecialScaling = 0;
		File PlayerAbilitiesConfig = new File("");
		JsonObject PlayerAbilitiesConfigJson = new JsonObject();
		// TagFound is local and starts false on every call, so weapon-branch selection never
		// carries over between hits.
		boolean TagFound = false;
		 // Both scaling factors are fetched on every call, before the config is read. The base
		 // scaling feeds the plain formula and the special scaling feeds the weapon branches.
		 LethalityBaseScaling = GetLethalityLevelProcedure.execute();
		 LethalitySpecialScaling = GetLethalitySpecialLevelProcedure.execute();
		// Resolves to the game directory's config/combat_reborn/PlayerAbilities.json, joined
		// through File's parent/child constructor.
		PlayerAbilitiesConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "PlayerAbilities.json");
		// Only IOException is caught. A missing or unreadable file prints the trace and skips
		// every step in this block, including the CriticalLogic update, so the final check sees
		// whatever value an earlier hit stored.
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(PlayerAbilitiesConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			// Lines are joined without separators; JSON needs no newlines, so Gson still parses
			// the whole object.
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			// The file is read and parsed again on every critical-hit event, so edits to the JSON
			// apply from the next hit on.
			PlayerAbilitiesConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// CriticalLogic on the target mirrors whether this hit was a vanilla critical. A
			// non-critical hit also resets CriticalModifier to 1, so no value from an earlier
			// critical remains.
			if (isvanillacritical == true) {
				// The value sits in an effectively final local so the ifPresent lambda can capture
				// it; if the capability is absent, the write is skipped.
				boolean _setval = true;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CriticalLogic = (_setval);
					// The sync runs inside the lambda after each field is set, so every change is
					// pushed on its own.
					capability.syncPlayerVariables(entity);
				});
			} else if (isvanillacritical == false) {
				{
					boolean _setval = false;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalLogic = (_setval);
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 1;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalModifier = (_setval);
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// Special handling needs a vanilla critical, the target's IsBlocking false, and
			// m_6084_ equal to the negation of m_20147_. An absent capability falls back to a
			// fresh PlayerVariables for the IsBlocking read.
			if (((entity.m_6084_() == !entity.m_20147_()) && isvanillacritical) && ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).IsBlocking) == false)) {
				// The attacker's cooldown must be exactly 0 and DoSpecialCriticals must be true;
				// otherwise the plain formula in the else branch runs.
				if (((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown) == 0) && PlayerAbilitiesConfigJson.get("DoSpecialCriticals").getAsBoolean()) {
					// Weapon branches are tested in the order sword, axe, shovel, hoe, pickaxe,
					// trident, and TagFound stops later branches once one has run. An item
					// matching both the sword and axe checks therefore gets only sword handling,
					// and an item matching none leaves the modifier and cooldown untouched. Each
					// check accepts either the item class or a tag on the stack from m_21205_,
					// with ItemStack.f_41583_ used when the attacker is not a LivingEntity.
					if (((TagFound == false)
							&& (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:swords")))))) {
						{
							Entity _ent = entity;
							// Sets the target's motion from the attacker's m_20154_ x and z
							// components times 1.25, with 0.5 upward, all scaled by one minus the
							// target's Attributes.f_22278_ value. At 0.2 the upward part is 0.5 ×
							// 0.8 = 0.4; at 1 the whole vector is zero. The cast requires the
							// target to be a LivingEntity.
							_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.25 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())),
									0.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
									(sourceentity.m_20154_().f_82481_ * 1.25 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()))));
						}
						// Particles are spawned only through ServerLevel. The sweep sits 1.2 units
						// along the attacker's m_20154_ x/z from the attacker, one block above y,
						// with count 1 and no spread.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123766_, (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						// The lethality burst (8 particles, 0.05 spread) appears 0.85 of the
						// target's m_20206_ above its m_20186_, and only when the held item
						// carries LETHALITY.
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
						}
						// Example: BaseCriticalValue 1.5, LethalitySpecialScaling 0.1 and
						// Lethality level 2 give 1.5 + 0.30 + 0.2 = 2.0. The double is narrowed to
						// float for the event.
						damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + 0.30 + LethalitySpecialScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
						if (event instanceof CriticalHitEvent _evt)
							_evt.setDamageModifier((float) damage);
						{
							// With the cooldown at 160, later hits take the plain formula until
							// CriticalCooldown is back at 0.
							double _setval = 160;
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						{
							// Reads back the cooldown just written, so MaxCriticalCooldown equals
							// it (160 here).
							double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown);
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.MaxCriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						// Blocks the remaining weapon branches for this hit.
						TagFound = true;
					}
					// Axe branch: stronger push (1.35), +0.40 on the modifier, cooldown 180. It
					// also matches the forge:cr_combataxe tag.
					if (((TagFound == false)
							&& (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combataxe")))
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:axes")))))) {
						{
							Entity _ent = entity;
							_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.35 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())),
									0.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
									(sourceentity.m_20154_().f_82481_ * 1.35 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()))));
						}
						// AXE_SWEEP uses the same placement as the sword sweep.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.AXE_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
						}
						// Example: base 1.5 with no Lethality gives 1.5 + 0.40 = 1.9.
						damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + 0.40 + LethalitySpecialScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
						if (event instanceof CriticalHitEvent _evt)
							_evt.setDamageModifier((float) damage);
						{
							// Axe and shovel use 180; the other weapons use 160.
							double _setval = 180;
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						{
							double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown);
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.MaxCriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						TagFound = true;
					}
					// Shovel branch: strongest push (1.75 horizontal, 0.6 upward) but the smallest
					// bonus, +0.15.
					if (((TagFound == false)
							&& (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem)
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatshovel")))
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:shovels")))))) {
						{
							Entity _ent = entity;
							// With Attributes.f_22278_ at 0, the upward part is 0.6 instead of the
							// 0.5 used by the other weapons.
							_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.75 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())),
									0.6 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
									(sourceentity.m_20154_().f_82481_ * 1.75 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()))));
						}
						// HEROISM on the held item swaps the blunt sweep for a large spark placed
						// 1.25 rather than 1.2 units out; exactly one of the two particles is
						// spawned.
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.HEROISM.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.HEROISM_LARGE_SPARK.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.25), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.25), 1, 0, 0, 0, 0);
						} else {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.BLUNT_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						}
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
						}
						// Example: base 1.5, special scaling 0.1 and Lethality 3 give 1.5 + 0.15 +
						// 0.3 = 1.95.
						damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + 0.15 + LethalitySpecialScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
						if (event instanceof CriticalHitEvent _evt)
							_evt.setDamageModifier((float) damage);
						{
							double _setval = 180;
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						{
							double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown);
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.MaxCriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						TagFound = true;
					}
					// Hoe branch: same push as the sword, +0.15 bonus and a 160 cooldown, with
					// THIN_SWEEP particles.
					if (((TagFound == false)
							&& (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof HoeItem)
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combathoe")))
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:hoes")))))) {
						{
							Entity _ent = entity;
							_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.25 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())),
									0.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
									(sourceentity.m_20154_().f_82481_ * 1.25 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()))));
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.THIN_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
						}
						damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + 0.15 + LethalitySpecialScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
						if (event instanceof CriticalHitEvent _evt)
							_evt.setDamageModifier((float) damage);
						{
							double _setval = 160;
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						{
							double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown);
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.MaxCriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						TagFound = true;
					}
					// Pickaxe branch: 1.65 push, the largest bonus (+0.45) and a 160 cooldown.
					if (((TagFound == false)
							&& (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof PickaxeItem)
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatpickaxe")))
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:pickaxes")))))) {
						{
							Entity _ent = entity;
							_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.65 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())),
									0.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
									(sourceentity.m_20154_().f_82481_ * 1.65 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()))));
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.PICKAXE_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
						}
						// Example: base 1.5 without Lethality gives 1.5 + 0.45 = 1.95.
						damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + 0.45 + LethalitySpecialScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
						if (event instanceof CriticalHitEvent _evt)
							_evt.setDamageModifier((float) damage);
						{
							double _setval = 160;
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						{
							double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown);
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.MaxCriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						TagFound = true;
					}
					// Trident branch, checked last: it shares the pickaxe push of 1.65 and the
					// sword bonus of +0.30.
					if (((TagFound == false)
							&& (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof TridentItem)
									|| (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:tridents")))))) {
						{
							Entity _ent = entity;
							_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.65 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())),
									0.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
									(sourceentity.m_20154_().f_82481_ * 1.65 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()))));
						}
						// Three SNIP_SWEEP particles are stacked at y + 0.8, y + 1 and y + 1.2 at
						// one horizontal spot.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 0.8, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), (sourceentity.m_20185_() + sourceentity.m_20154_().f_82479_ * 1.2), y + 1.2, (sourceentity.m_20189_() + sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
						if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
								sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
						}
						damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + 0.30 + LethalitySpecialScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
						if (event instanceof CriticalHitEvent _evt)
							_evt.setDamageModifier((float) damage);
						{
							double _setval = 160;
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						{
							double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalCooldown);
							sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.MaxCriticalCooldown = (_setval);
								capability.syncPlayerVariables(sourceentity);
							});
						}
						TagFound = true;
					}
				} else {
					// Plain critical, used while on cooldown or with DoSpecialCriticals off: no
					// motion, particles only for Lethality, and no cooldown change. Example: base
					// 1.5, base scaling 0.05 and Lethality 3 give 1.5 + 0.15 = 1.65.
					damage = PlayerAbilitiesConfigJson.get("BaseCriticalValue").getAsDouble() + LethalityBaseScaling * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.LETHALITY.get());
					if (event instanceof CriticalHitEvent _evt)
						_evt.setDamageModifier((float) damage);
					if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LETHALITY.get(),
							sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) != 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.85), entity.m_20189_(), 8, 0.05, 0.05, 0.05, 0.1);
					}
				}
			}
		} catch (IOException e) {
			// The error is only printed; the event keeps its incoming modifier, and execution
			// continues to the final step.
			e.printStackTrace();
		}
		// Runs outside the try, so it also happens after an IOException. It tests the target's
		// CriticalLogic, falling back to a default PlayerVariables when the capability is absent.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).CriticalLogic)) {
			{
				// Stores the damagemodifier argument, the value from before this method's
				// setDamageModifier calls, not the computed damage. Example: an incoming 1.5 with
				// a computed 2.0 stores 1.5.
				double _setval = damagemodifier;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CriticalModifier = (_setval);
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
