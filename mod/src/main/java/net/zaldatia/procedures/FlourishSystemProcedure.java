/*
 * Tracks a per-player "flourish" combo on every attack against a living entity. Hits by a player
 * raise FlourishCounter, and a qualifying hit at 4 or more spends the counter on a launch that
 * sets a weapon-dependent DamageModifier. onEntityAttacked hands the Forge event to the private
 * execute, which re-reads PlayerAbilities.json on each qualifying hit and gates counter changes on
 * its DoFlourishing flag. All state lives in the attacker's ZaldaTiaModVariables capability
 * (FlourishCounter, FlourishDecay, EndLag, DamageModifier, MaxStackGain), and every write is
 * followed by syncPlayerVariables. Writes to EndLag and MaxStackGain are deferred one tick through
 * ZaldaTiaMod.queueServerWork.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FlourishSystemProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			// The attacked entity supplies the level and coordinates. The source's m_7640_() and
			// m_7639_() become immediatesourceentity and sourceentity, which execute treats as the
			// direct hitter and the player who owns the combo.
			execute(event, entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), event.getSource(), entity, event.getSource().m_7640_(), event.getSource().m_7639_());
		}
	}

	/**
	 * Entry point for callers that have no Forge event; it passes null as the event, and the
	 * private body never reads the event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		execute(null, world, x, y, z, damagesource, entity, immediatesourceentity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {
		// Any null entity ends the call, so damage whose source has no entity, or no direct
		// entity, never touches flourish state.
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;
		File PlayerAbilitiesConfig = new File("");
		JsonObject PlayerAbilitiesConfigJson = new JsonObject();
		// TagFound picks tag-based or item-class weapon matching. FlourishFound ensures that only
		// the first matching weapon rule writes DamageModifier, with 1.35 as the fallback when
		// none matched.
		boolean TagFound = false;
		boolean FlourishFound = false;
		// Outer gate: the attacker must be a Player and the target a LivingEntity. The damage must
		// not be of type DamageTypes.f_268440_ or carry the message ids cr_player_pierce or
		// cr_holy, and the attacker's IsBlocking must be false. If the capability is absent,
		// values are read from a fresh PlayerVariables.
		if ((sourceentity instanceof Player) && (entity instanceof LivingEntity) && (!damagesource.m_276093_(DamageTypes.f_268440_) && !damagesource.m_19385_().equals("cr_player_pierce") && !damagesource.m_19385_().equals("cr_holy") && (!((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).IsBlocking)))) {
			// Resolves to <game dir>/config/combat_reborn/PlayerAbilities.json. The file is read
			// on every hit that passes the gate, so edits take effect on the next hit without a
			// restart.
			PlayerAbilitiesConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "PlayerAbilities.json");
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(PlayerAbilitiesConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				// Lines are joined without separators; JSON treats newlines as whitespace, so
				// joining them does not change how the file parses.
				while ((line = bufferedReader.readLine()) != null)
					jsonstringbuilder.append(line);
				bufferedReader.close();
				PlayerAbilitiesConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				if (sourceentity instanceof Player && !damagesource.m_19385_().equals("cr_player_pierce") && !damagesource.m_19385_().equals("cr_holy")) {
					// When entity.m_6084_() is false, the hit changes no counter or EndLag here,
					// but the DoFlourishing clamps at the end still run.
					if (entity.m_6084_()) {
						// A hit is processed only while EndLag is exactly 0. Otherwise the else
						// branch adds 10 to EndLag, so a value of 5 becomes 15 and the counter is
						// left as it is.
						if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag == 0) {
							// A Player as the direct entity marks a melee hit. Any other direct
							// entity counts only if its type is in the forge:flourish_projectile
							// entity tag.
							if (immediatesourceentity instanceof Player) {
								// When sourceentity.m_20096_() is true, the hit can trigger or
								// build the flourish. When it is false, the branch further down
								// gives at most half a stack.
								if (sourceentity.m_20096_()) {
									// A full stack plus a sprinting melee hit triggers the flourish
									if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 4 && sourceentity.m_20142_() && PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean() && damagesource.m_276093_(DamageTypes.f_268464_) && (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).LeftClickLogic) {
										// A target whose m_21254_() is true withholds the
										// flourish. Only FlourishDecay is refreshed to 80,
										// FlourishCounter keeps its value, and the next qualifying
										// hit can still fire.
										if ((entity instanceof LivingEntity _livEnt42 && _livEnt42.m_21254_())) {
											{
												double _setval = 80;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.FlourishDecay = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
										} else {
											// Checks the attacker's m_21205_() stack against seven
											// tags. Any match switches the modifier lookup to tag
											// rules; otherwise the Item subclass decides.
											if (((sourceentity instanceof LivingEntity _livEnt45 ? _livEnt45.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatshovel")))) || ((sourceentity instanceof LivingEntity _livEnt47 ? _livEnt47.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combataxe")))) || ((sourceentity instanceof LivingEntity _livEnt49 ? _livEnt49.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:swords"))))
													|| ((sourceentity instanceof LivingEntity _livEnt51 ? _livEnt51.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combathoe")))) || ((sourceentity instanceof LivingEntity _livEnt53 ? _livEnt53.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:axes")))) || ((sourceentity instanceof LivingEntity _livEnt55 ? _livEnt55.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatpickaxe")))) || ((sourceentity instanceof LivingEntity _livEnt57 ? _livEnt57.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:trident"))))) {
												TagFound = true;
											}
											// Damage modifier depends on the held weapon, by tag first, otherwise by item class
											if (TagFound) {
												// FlourishFound is still false at this point, so the
												// comparison is true exactly when the stack is in
												// minecraft:trident, which gives 1.65.
												if ((sourceentity instanceof LivingEntity _livEnt59 ? _livEnt59.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:trident"))) == !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.65;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												// Tag rules run in a fixed order: trident 1.65,
												// swords 1.5, cr_combatpickaxe 1.55, axes or
												// cr_combataxe 1.6, cr_combatshovel 1.4,
												// cr_combathoe 1.75. The first match wins, so an
												// item tagged both swords and cr_combataxe gets 1.5,
												// not 1.6.
												if (((sourceentity instanceof LivingEntity _livEnt60 ? _livEnt60.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:swords")))) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.5;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt62 ? _livEnt62.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatpickaxe")))) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.55;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt64 ? _livEnt64.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combataxe"))) || (sourceentity instanceof LivingEntity _livEnt65 ? _livEnt65.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:axes")))) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.6;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt66 ? _livEnt66.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combatshovel")))) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.4;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt68 ? _livEnt68.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:cr_combathoe")))) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.75;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
											} else {
												// Class rules use the same values as the tags:
												// TridentItem 1.65, AxeItem 1.6, PickaxeItem 1.55,
												// ShovelItem 1.4, HoeItem 1.75, checked in that
												// order.
												if (((sourceentity instanceof LivingEntity _livEnt70 ? _livEnt70.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof TridentItem) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.65;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt72 ? _livEnt72.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.6;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt74 ? _livEnt74.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof PickaxeItem) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.55;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt76 ? _livEnt76.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.4;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
												if (((sourceentity instanceof LivingEntity _livEnt78 ? _livEnt78.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof HoeItem) && !FlourishFound) {
													FlourishFound = true;
													{
														double _setval = 1.75;
														sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.DamageModifier = _setval;
															capability.syncPlayerVariables(sourceentity);
														});
													}
												}
											}
											// A stack that no tag or class rule matched, such as
											// an empty hand or any other item, gets DamageModifier
											// 1.35.
											if (!FlourishFound) {
												FlourishFound = true;
												{
													double _setval = 1.35;
													sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.DamageModifier = _setval;
														capability.syncPlayerVariables(sourceentity);
													});
												}
											}
											// Launch the target along the attacker's look direction, scaled by knockback resistance
											entity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
													0.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_()),
													sourceentity.m_20154_().f_82481_ * 1.5 * (1 - ((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22135_())));
											// The launch just above scales by the factor 1 minus
											// the target's f_22278_ attribute value. At 0 the push
											// is 1.5 times the look vector's x and z plus 0.5
											// upward; at 0.4 these become 0.9 and 0.3; at 1 the
											// velocity is set to zero. The crit sound then uses
											// m_5594_ when m_5776_() is false and m_7785_
											// otherwise.
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											// BLUNT_SWEEP appears only on a ServerLevel, placed
											// 1.2 times the look vector's x and z ahead of the
											// attacker at the target's y + 1, with trailing
											// arguments 1, 0, 0, 0, 0.
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ZaldaTiaModParticleTypes.BLUNT_SWEEP.get(), sourceentity.m_20185_() + (sourceentity.m_20154_().f_82479_ * 1.2), y + 1, sourceentity.m_20189_() + (sourceentity.m_20154_().f_82481_ * 1.2), 1, 0, 0, 0, 0);
											{
												// Spending the flourish refreshes FlourishDecay to
												// 80 and empties FlourishCounter. Together with the
												// MaxStackGain task queued at the end, this makes
												// the next stack rebuild from 0.
												double _setval = 80;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.FlourishDecay = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
											{
												double _setval = 0;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.FlourishCounter = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
											// entity.f_19802_ is read one tick after this event,
											// not now, and stored minus 10. For example, 20 gives
											// EndLag 10 and 0 gives -10, and the next hit is
											// processed only once EndLag is back at exactly 0.
											ZaldaTiaMod.queueServerWork(1, () -> {
												{
													double _setval = entity.f_19802_ - 10;
													sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.EndLag = _setval;
														capability.syncPlayerVariables(sourceentity);
													});
												}
											});
										}
									} else {
										// On a non-flourish ground hit, EndLag is scheduled only
										// when the target is not blocking, so a blocked hit leaves
										// EndLag at whatever it was.
										if (!(entity instanceof LivingEntity _livEnt30 && _livEnt30.m_21254_())) {
											ZaldaTiaMod.queueServerWork(1, () -> {
												{
													double _setval = entity.f_19802_ - 10;
													sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.EndLag = _setval;
														capability.syncPlayerVariables(sourceentity);
													});
												}
											});
										}
										// Fast weapons build the counter at half rate
										if (((LivingEntity) sourceentity).m_21051_(Attributes.f_22283_).m_22135_() >= 1.7) {
											{
												// The attacker's f_22283_ value decides the gain: at
												// 1.7 or above each unblocked hit adds 0.5, below it
												// adds 1. From 0, reaching 4 takes 8 hits in the
												// first case and 4 in the second. FlourishDecay is
												// refreshed in both cases, even on a block.
												double _setval = 80;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.FlourishDecay = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
											// Counter gain needs both an unblocked target and
											// DoFlourishing true. The decay refresh just above
											// happens regardless of either.
											if (!(entity instanceof LivingEntity _livEnt37 && _livEnt37.m_21254_()) && PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean()) {
												{
													double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 0.5;
													sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.FlourishCounter = _setval;
														capability.syncPlayerVariables(sourceentity);
													});
												}
											}
										} else {
											{
												double _setval = 80;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.FlourishDecay = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
											if (!(entity instanceof LivingEntity _livEnt41 && _livEnt41.m_21254_()) && PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean()) {
												{
													// The new value is read before the write, so a
													// missing capability yields the default counter plus
													// 1 and ifPresent then discards it.
													double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 1;
													sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.FlourishCounter = _setval;
														capability.syncPlayerVariables(sourceentity);
													});
												}
											}
										}
									}
								} else {
									// When m_20096_() is false, an unblocked hit adds 0.5 only if
									// m_20142_() is true and DoFlourishing is on, but it schedules
									// EndLag either way. A blocked hit only refreshes
									// FlourishDecay below.
									if (!(entity instanceof LivingEntity _livEnt26 && _livEnt26.m_21254_())) {
										if (PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean() && sourceentity.m_20142_()) {
											{
												double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 0.5;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.FlourishCounter = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
										}
										ZaldaTiaMod.queueServerWork(1, () -> {
											{
												double _setval = entity.f_19802_ - 10;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.EndLag = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
										});
									}
									{
										double _setval = 80;
										sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.FlourishDecay = _setval;
											capability.syncPlayerVariables(sourceentity);
										});
									}
								}
							} else if ((immediatesourceentity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))) {
								{
									// The projectile path refreshes FlourishDecay to 80 even when
									// DoFlourishing is off. Direct entities outside the tag fall
									// through to the end-of-hit clamps without any counter or
									// EndLag change.
									double _setval = 80;
									sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.FlourishDecay = _setval;
										capability.syncPlayerVariables(sourceentity);
									});
								}
								// An unblocked projectile hit adds 0.5 and schedules EndLag. The
								// result is then capped at 4, so 3.5 becomes 4 and stays there,
								// while 4 becomes 4.5 and is cut back to 4.
								if (PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean()) {
									if (!(entity instanceof LivingEntity _livEnt13 && _livEnt13.m_21254_())) {
										{
											double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 0.5;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.FlourishCounter = _setval;
												capability.syncPlayerVariables(sourceentity);
											});
										}
										ZaldaTiaMod.queueServerWork(1, () -> {
											{
												double _setval = entity.f_19802_ - 10;
												sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.EndLag = _setval;
													capability.syncPlayerVariables(sourceentity);
												});
											}
										});
									}
									if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 4) {
										{
											double _setval = 4;
											sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.FlourishCounter = _setval;
												capability.syncPlayerVariables(sourceentity);
											});
										}
									}
								}
							}
						} else {
							{
								// A hit landing during end lag pushes EndLag 10 further from 0
								// instead of building the counter.
								double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag + 10;
								sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.EndLag = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
						}
					}
					// These clamps run for every hit that passes the outer gate with DoFlourishing
					// on, whichever branch above was taken. The counter is first capped at 4, then
					// at MaxStackGain.
					if (PlayerAbilitiesConfigJson.get("DoFlourishing").getAsBoolean()) {
						if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 4) {
							{
								double _setval = 4;
								sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.FlourishCounter = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
						}
						// MaxStackGain is reset one tick after each hit to that tick's counter
						// plus 1, so the cap limits how much two hits can add before the queued
						// task runs. For example, with counter 2 and MaxStackGain 3, two +1 hits
						// give 3 and then 4, and the second is cut back to 3.
						if ((sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter > (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxStackGain) {
							{
								double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxStackGain;
								sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.FlourishCounter = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
						}
						ZaldaTiaMod.queueServerWork(1, () -> {
							{
								// The counter is read when the queued task runs, so it reflects
								// any change made in between, including the reset to 0 after a
								// flourish, which makes MaxStackGain 1.
								double _setval = (sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 1;
								sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.MaxStackGain = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
						});
					}
				} else {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			} catch (IOException e) {
				// Only opening, reading and closing the file can throw IOException here, and these
				// all come before any capability write. A missing or unreadable
				// PlayerAbilities.json therefore leaves the hit with no flourish state change.
				e.printStackTrace();
			}
		}
	}
}
