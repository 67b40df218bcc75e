/*
 * Runs once per player at the end of each player tick and moves a set of per-player combat timers
 * and counters forward. These values live in the ZaldaTiaModVariables player capability. Each one
 * is read through getCapability(...).orElse(new PlayerVariables()), so a player without the
 * capability reads default values while the paired ifPresent writes are skipped. Every capability
 * write makes its own syncPlayerVariables call. The steps run in a fixed order, and later steps
 * read values that earlier ones changed in the same call. Where world.m_5776_() is false it also
 * applies PlayerAbilities.json to an attack range modifier, and it finishes by counting down
 * CRsharpened on both hand stacks.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class GlobalCooldownsProcedure {

    /**
     * The event fires for each player, and the END check below keeps the work to one pass per tick
     * rather than two.
     */
    @SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Passes the event itself, so the private overload is chosen. It also passes the
			// player's f_19853_ as the world and the values of m_20185_, m_20186_ and m_20189_ as
			// x, y and z.
			execute(event, event.player.f_19853_, event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point for callers without an event. It forwards null as the event, which the private
	 * overload never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// With a null entity there is nothing to read or update, so the whole tick is skipped.
		if (entity == null)
			return;
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		{
			// AttackStrengthNumeric counts ticks since the tracked tool last changed. It is
			// incremented before the swap check below, so on a swap tick it ends at 0, not 1.
			double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).AttackStrengthNumeric + 1;
			entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.AttackStrengthNumeric = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Compares the m_41720_ results of the current m_21205_ stack and the stored
		// CombatToolInHand with !=, which is a reference comparison. Swapping between two stacks
		// that give the same m_41720_ value therefore does not reset the counter.
		if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() != (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CombatToolInHand.m_41720_())) {
			{
				ItemStack _setval = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_);
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CombatToolInHand = _setval;
					// Clearing the charge here makes the ground-range threshold at 255 be earned
					// again with the new tool.
					capability.AttackStrengthNumeric = 0;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SwapLogic = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// ItemUsageTime only grows while ItemBeingUsed differs from the empty stack. It is never
		// reset in this method.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ItemBeingUsed.m_41720_() != ItemStack.f_41583_.m_41720_()) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ItemUsageTime + 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ItemUsageTime = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).HeroismStacks > 0) {
			// Stacks clear only on the tick that HeroismDecay drops from a positive value to 0 or
			// below. If the decay is already 0 while stacks remain, both stay as they are.
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).HeroismDecay > 0) {
				{
					double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).HeroismDecay - 1;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.HeroismDecay = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).HeroismDecay <= 0) {
					{
						double _setval = 0;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.HeroismStacks = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Five particles at the feet plus the sound mark the moment the stacks are
					// lost.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123755_, x, (y + 0.1), z, 5, 0.2, 0, 0.2, 0.05);
					if (world instanceof Level _level) {
						// The sound uses m_5594_ when m_5776_ is false and m_7785_ otherwise, so
						// whichever side runs this tick issues it.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.fire.extinguish")), SoundSource.NEUTRAL, 0.2f, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.fire.extinguish")), SoundSource.NEUTRAL, 0.2f, 1, false);
						}
					}
				}
			}
			// The bound is recomputed each pass and truncated by the int cast, so 2.7 stacks give
			// two tries. Each try spawns one spark with a chance of one half. On the tick the
			// stacks were just cleared, the loop runs zero times.
			for (int index0 = 0; index0 < (int) (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).HeroismStacks; index0++) {
				if (Math.random() < 0.5) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.HEROISM_HIT_SPARK.get(), x, (y + 0.1), z, 1, 0.2, 0, 0.2, 0.05);
				}
			}
		}
		// FlourishDecay is a countdown, and its expiry is caught only by the exact == 0 test
		// below. For example, Decay 1 and Counter 3 give Decay 0, then the sound, then Counter 2,
		// Decay 20 and MaxStackGain 3.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.FlourishDecay = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay == 0) {
				// The sound and particles play only while at least half a flourish remains. The
				// final tick, when Counter is 0, drops it to -1 silently.
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter >= 0.5) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.break")), SoundSource.NEUTRAL, 0.2f, 2);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.break")), SoundSource.NEUTRAL, 0.2f, 2, false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123762_, x, (y + 1.5), z, 5, 0, 0, 0, 0.05);
				}
				{
					double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter - 1;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.FlourishCounter = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// A negative counter is clamped to 0 and FlourishDecay stays at 0, which stops the
				// cycle. Otherwise Decay restarts at 20 for another step.
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter < 0) {
					{
						double _setval = 0;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlourishCounter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						double _setval = 20;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlourishDecay = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// MaxStackGain reads FlourishCounter after the decrement at 146, so it is
						// always one more than the counter that remains.
						double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishCounter + 1;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.MaxStackGain = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
		// EndLag only counts down here and stops at 0 when it starts from a whole number.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).EndLag - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.EndLag = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// CriticalCooldown is adjusted only while it is above 0. Once it reaches 0 it stays there
		// until set elsewhere.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown > 0) {
			// The decrement at 127 runs first. So 20 or more here means FlourishDecay was reset to
			// 20 at 162 in this same call, or was 21 or more when the call began.
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay >= 20) {
				{
					// The subtraction scales with FlourishDecay. For example, Decay 20 removes
					// 0.4, so a cooldown of 0.3 becomes -0.1 and is clamped to 0 at 205.
					double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown - (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).FlourishDecay * 0.02;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (!((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown >= (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).MaxCriticalCooldown)) {
				{
					double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown + 1;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// Clamping keeps CriticalCooldown from going negative after the scaled subtraction.
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).CriticalCooldown < 0) {
				{
					double _setval = 0;
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CriticalCooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.BlockCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The check comes before the decrement, so a value of 1 still calls m_6858_(true) on the
		// tick it reaches 0.
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ForceSprintNumber > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ForceSprintNumber - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ForceSprintNumber = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			entity.m_6858_(true);
		}
		if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).RepulsionCooldown > 0) {
			{
				double _setval = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).RepulsionCooldown - 1;
				entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RepulsionCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Grounded, charged attacks get extra reach as configured in PlayerAbilities.json
		if (!world.m_5776_()) {
			// File(parent, child) joins the game directory's config/combat_reborn folder with
			// PlayerAbilities.json. The file is read and parsed again on each call that takes this
			// branch.
			EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "PlayerAbilities.json");
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				// Lines are joined without separators, which still parses as JSON because newlines
				// between tokens are only whitespace.
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				// A key missing from the file makes JsonObject.get return null. The getAs call on
				// it then throws a NullPointerException, which the IOException handler does not
				// catch.
				EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// The threshold is Math.round((1 / value) * 20 * GroundAttackChargeRequirement),
				// where value comes from m_22135_ on the Attributes.f_22283_ entry. For example, a
				// value of 1.6 with a requirement of 1.0 gives 0.625 * 20 = 12.5, which rounds to
				// 13 ticks of AttackStrengthNumeric.
				if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).AttackStrengthNumeric >= Math.round((1 / ((LivingEntity) entity).m_21051_(Attributes.f_22283_).m_22135_()) * 20 * EnchantConfigJson.get("GroundAttackChargeRequirement").getAsDouble()) && entity.m_20096_()) {
					// DoGroundAttackCharge gates only the add. The removal branch below runs
					// regardless of it, so turning the option off still strips a modifier that is
					// already applied.
					if (EnchantConfigJson.get("DoGroundAttackCharge").getAsBoolean() && !((LivingEntity) entity).m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22109_(new AttributeModifier(UUID.fromString("9b3c14ef-69d9-4e05-926a-b07f820d0b09"), "Ground_Range_Modifier", EnchantConfigJson.get("GroundAttackChargeRangeAddition").getAsDouble(), AttributeModifier.Operation.ADDITION))) {
						((LivingEntity) entity).m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22118_(new AttributeModifier(UUID.fromString("9b3c14ef-69d9-4e05-926a-b07f820d0b09"), "Ground_Range_Modifier", EnchantConfigJson.get("GroundAttackChargeRangeAddition").getAsDouble(), AttributeModifier.Operation.ADDITION));
					}
				} else {
					// The fixed UUID ties the add and remove together. The lookup by that UUID
					// finds the same modifier whatever range value the config now holds.
					if (((LivingEntity) entity).m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22111_(UUID.fromString("9b3c14ef-69d9-4e05-926a-b07f820d0b09")) != null) {
						((LivingEntity) entity).m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22130_(new AttributeModifier(UUID.fromString("9b3c14ef-69d9-4e05-926a-b07f820d0b09"), "Ground_Range_Modifier", EnchantConfigJson.get("GroundAttackChargeRangeAddition").getAsDouble(), AttributeModifier.Operation.ADDITION));
					}
				}
			} catch (IOException e) {
				// An unreadable file only prints the stack trace. The range modifier is then left
				// unchanged for this tick.
				e.printStackTrace();
			}
		}
		// Each hand is handled on its own, so a main-hand and an off-hand stack can both count
		// down in the same tick.
		if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41768_() || (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41768_())) {
			// While CRsharpened is above 0, the stack's m_41773_ value is written back one lower
			// through m_41721_. For example, CRsharpened 3 with m_41773_ at 10 leaves 9 and 2.
			if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41768_() && ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("CRsharpened") > 0)) {
				(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41721_((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41773_() - 1);
				{
					double _setval = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("CRsharpened") - 1;
					(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("CRsharpened", _setval);
				}
			}
			// This is the same countdown for the m_21206_ stack. A fractional CRsharpened such as
			// 0.5 still passes the > 0 test once and ends at -0.5.
			if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41768_() && ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41784_().m_128459_("CRsharpened") > 0)) {
				(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41721_((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41773_() - 1);
				{
					double _setval = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41784_().m_128459_("CRsharpened") - 1;
					(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41784_().m_128347_("CRsharpened", _setval);
				}
			}
		}
	}
}
