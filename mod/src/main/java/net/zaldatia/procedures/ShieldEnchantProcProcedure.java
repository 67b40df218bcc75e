/*
 * Reacts to a shield block by a player with up to two enchantment effects, REPULSION and
 * RETRIBUTION, each re-reading EnchantsConfig.json from the game directory whenever it is about to
 * fire. The event subscriber forwards the blocker, its coordinates, the attacker from the damage
 * source and the blocked amount to the private execute, which all other callers also reach through
 * the public overload. The shield stack, repulsion cooldown and item usage time all come from the
 * player variables capability, and the repulsion branch writes the new cooldown back into it. The
 * two effects are checked one after the other and neither depends on the other firing.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation registers the class with the Forge event bus, so the static subscriber below
 * receives ShieldBlockEvent without any explicit registration call.
 */
@Mod.EventBusSubscriber
public class ShieldEnchantProcProcedure {
	@SubscribeEvent
	public static void whenEntityBlocksWithShield(ShieldBlockEvent event) {
		// The guard stops before any entity member is read; a null attacker from the damage source
		// is passed on and makes execute return at its own guard.
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getDamageSource().m_7639_(), event.getOriginalBlockedDamage());

	}
	/**
	 * Entry point for callers without an event; it passes null for the event, which the private
	 * method does not read.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double originalblockedamount) {
		execute(null, world, x, y, z, entity, sourceentity, originalblockedamount);

	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double originalblockedamount) {
		// Both the blocker and the attacker must be present, because every later branch reads from
		// both.
		if (entity == null || sourceentity == null)
			return;
		// The empty stack stays in place unless the blocker is a player, and all working values
		// are declared here so both effect branches can share them.
		ItemStack CurrentShield = ItemStack.f_41583_;
		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();
		double dist = 0;
		double reachCalc = 0;
		double KBR = 0;
		double VelocityLogic = 0;
		// Only players continue, since the shield and the timers live in the player capability;
		// when that capability is absent, orElse supplies fresh PlayerVariables with their default
		// values.
		if (entity instanceof Player || entity instanceof ServerPlayer) {
            if (entity.m_6084_()) {
                // The enchantment checks inspect the stack stored in ItemBeingUsed, not whatever
                // stack the event reports, so that field must already hold the blocking shield.
                CurrentShield = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ItemBeingUsed;
                if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.REPULSION.get(), CurrentShield) != 0) {
                    // Only a cooldown of exactly 0 lets the push fire; any other value skips
                    // repulsion but still lets retribution run below.
                    if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).RepulsionCooldown == 0) {
                        // The file is opened from the combat_reborn folder under the game
                        // directory on every trigger, so edits to the JSON apply at the next block
                        // without a restart.
                        EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
                        try {
                            BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
                            StringBuilder jsonstringbuilder = new StringBuilder();
                            String line;
                            // Lines are joined with no separator, which Gson accepts because JSON
                            // does not depend on line breaks.
                            while ((line = bufferedReader.readLine()) != null) {
                                jsonstringbuilder.append(line);
                            }
                            bufferedReader.close();
                            EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
                            // The config is read even when the attacker is not a LivingEntity, but
                            // then no particle, push, sound or cooldown follows.
                            if (sourceentity instanceof LivingEntity) {
                                // One spark is placed 1.2 times the first and third components of
                                // the blocker's m_20154_ vector away from it, one block above y.
                                if (world instanceof ServerLevel _level0)
                                    _level0.m_8767_(ZaldaTiaModParticleTypes.REPULSION_SPARK.get(), entity.m_20185_() + entity.m_20154_().f_82479_ * 1.2, y + 1, entity.m_20189_() + entity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0.05);
                                {
                                    Vec3 _center = new Vec3(x, y, z);
                                    // The search cube starts as a point at x, y, z and grows by
                                    // half of RepulsionRange on each side, so RepulsionRange 8
                                    // yields a cube 8 wide; results are sorted ascending by
                                    // m_20238_ against that point.
                                    List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(EnchantConfigJson.get("RepulsionRange").getAsDouble() / 2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
                                    for (Entity entityiterator : _entfound) {
                                        // The blocker itself and any non-living entity are left
                                        // out, so only other living entities are pushed.
                                        if (entityiterator instanceof LivingEntity && entityiterator.m_6084_() && entityiterator != entity) {
                                            // KBR is the attribute value, and (1 - KBR) scales
                                            // every pushed component: 0.25 keeps 75 percent of the
                                            // push and 1 cancels it.
                                            KBR = (((LivingEntity) entityiterator).m_21051_(Attributes.f_22278_).m_22135_());
                                            // A factor of 1 keeps each target's current velocity
                                            // in full and adds the push on top.
                                            VelocityLogic = 1;

                                            // Horizontal push is the target's offset from the
                                            // blocker times (Minimum + PerLevel * level) * (1 -
                                            // KBR) * Pierce, and vertical push is 0.2 * level * (1
                                            // - KBR) * Pierce; offset 2, Minimum 0.5, PerLevel
                                            // 0.25, level 2, KBR 0 and Pierce 1 give 2.0 sideways
                                            // and 0.4 upward, and farther targets get a larger
                                            // push because the offset is not normalized.
                                            entityiterator.m_20256_(new Vec3((entityiterator.m_20184_().m_7096_() * VelocityLogic) + ((entityiterator.m_20185_() - entity.m_20185_()) * (EnchantConfigJson.get("RepulsionMinimumKnockback").getAsDouble() + (EnchantConfigJson.get("RepulsionKnockbackPerLevel").getAsDouble() * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.REPULSION.get()))) * (1 - KBR) * EnchantConfigJson.get("RepulsionKnockbackPierce").getAsDouble()), (entityiterator.m_20184_().m_7098_() * VelocityLogic) + (0.2 * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.REPULSION.get()) * (1 - KBR) * EnchantConfigJson.get("RepulsionKnockbackPierce").getAsDouble()), (entityiterator.m_20184_().m_7094_() * VelocityLogic) + ((entityiterator.m_20189_() - entity.m_20189_()) * (EnchantConfigJson.get("RepulsionMinimumKnockback").getAsDouble() + (EnchantConfigJson.get("RepulsionKnockbackPerLevel").getAsDouble() * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.REPULSION.get()))) * (1 - KBR) * EnchantConfigJson.get("RepulsionKnockbackPierce").getAsDouble())));


                                        }
                                    }
                                }
                                // The repulsion sound is looked up by its combat_reborn id and
                                // played at volume 2 with a pitch drawn between 0.8 and 1.2.
                                if (!world.m_5776_() && world instanceof Level _level)
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("combat_reborn:repulsionproc")), SoundSource.PLAYERS, 2, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.8, 1.2));
                                    } else {
                                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("combat_reborn:repulsionproc")), SoundSource.PLAYERS, 2, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.8, 1.2), false);
                                    }
                                {
                                    // The cooldown is written only after the push, so the next
                                    // block sees the configured value; if the capability is
                                    // absent, ifPresent does nothing and no cooldown is stored or
                                    // synced.
                                    double _setval = EnchantConfigJson.get("RepulsionCooldown").getAsDouble();
                                    entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.RepulsionCooldown = _setval;
                                        capability.syncPlayerVariables(entity);
                                    });
                                }
                            }
                        } catch (IOException e) {
                            // A missing or unreadable config file only prints the stack trace, and
                            // then no push, sound or cooldown happens.
                            e.printStackTrace();
                        }
                    }
                }
                // Retribution needs a living attacker and a RETRIBUTION level on the same stored
                // shield, and it reads the config again on its own.
                if ((sourceentity instanceof LivingEntity) && EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.RETRIBUTION.get(), CurrentShield) != 0) {
                    EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
                        StringBuilder jsonstringbuilder = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            jsonstringbuilder.append(line);
                        }
                        bufferedReader.close();
                        EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
                        // Reflection continues only when the attacker's f_19802_ value is 10 or
                        // less.
                        if (sourceentity.f_19802_ - 10 <= 0) {
                            // Together with the check below, damage is reflected only when 5 <
                            // ItemUsageTime <= Minimum + PerLevel * level; Minimum 10, PerLevel 5
                            // and level 2 allow usage times 6 through 20.
                            if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ItemUsageTime <= 5) {
                            } else {
                                if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).ItemUsageTime > (EnchantConfigJson.get("RetributionMinimumActiveTicks").getAsDouble() + (EnchantConfigJson.get("RetributionActiveTicksPerLevel").getAsDouble() * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.RETRIBUTION.get())))) {
                                } else {
                                    // Vertical offset counts less towards the distance than horizontal offset
                                    dist = Math.sqrt(Math.pow(sourceentity.m_20185_() - entity.m_20185_(), 2) + (Math.pow(sourceentity.m_20186_() - entity.m_20186_(), 2) * 0.15) + Math.pow(sourceentity.m_20189_() - entity.m_20189_(), 2));
                                    // reachCalc stays 0 when the blocker has no forge:entity_reach
                                    // attribute, and since dist is never negative, the next test
                                    // then blocks any reflection.
                                    if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))) != null)
                                        reachCalc = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("forge:entity_reach"))).m_22135_();
                                    // The attacker must be strictly closer than the reach value;
                                    // offsets of 3 across, 2 up and 0 deep give sqrt(9 + 0.6),
                                    // about 3.10, which fails against a reach of 3.
                                    if (!(dist >= reachCalc)) {
                                        // The damage type is resolved through the level's registry
                                        // access with the blocker as the attacker, so the world
                                        // value must be a Level for this cast.
                                        DamageSource damageSource = new DamageSource((((Level) world).m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268440_)), entity) {
                                            // The death message follows the thorns keys: the item
                                            // variant is used when the attacker's m_21205_ stack
                                            // is non-empty and m_41788_ holds for it, otherwise
                                            // the plain key with or without the attacker's name.
                                            public Component m_6157_(LivingEntity livingEntity) {
                                                Component attackerName = null;
                                                Component entityName = livingEntity.m_5446_();
                                                Component itemName = null;
                                                Entity attacker = this.m_7639_();
                                                ItemStack itemstack = ItemStack.f_41583_;
                                                if (attacker != null) {
                                                    attackerName = attacker.m_5446_();
                                                }
                                                if (attacker instanceof LivingEntity) {
                                                    LivingEntity livingentity = (LivingEntity) attacker;
                                                    itemstack = livingentity.m_21205_();
                                                }
                                                if (!itemstack.m_41619_() && itemstack.m_41788_()) {
                                                    itemName = itemstack.m_41611_();
                                                }
                                                if (attacker != null && itemName != null) {
                                                    return Component.m_237110_("death.attack.thorns.item", entityName, attackerName, itemName);
                                                } else {
                                                    return attacker != null ? Component.m_237110_("death.attack.thorns", entityName, attackerName) : Component.m_237110_("death.attack.thorns", entityName);
                                                }

                                            }
                                        };
                                        if (damageSource != null)
                                            sourceentity.m_6469_(new DamageSource((((Level) world).m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268440_)), entity) {
                                                                     public Component m_6157_(LivingEntity livingEntity) {
                                                                         Component attackerName = null;
                                                                         Component entityName = livingEntity.m_5446_();
                                                                         Component itemName = null;
                                                                         Entity attacker = this.m_7639_();
                                                                         ItemStack itemstack = ItemStack.f_41583_;
                                                                         if (attacker != null) {
                                                                             attackerName = attacker.m_5446_();
                                                                         }
                                                                         if (attacker instanceof LivingEntity) {
                                                                             LivingEntity livingentity = (LivingEntity) attacker;
                                                                             itemstack = livingentity.m_21205_();
                                                                         }
                                                                         if (!itemstack.m_41619_() && itemstack.m_41788_()) {
                                                                             itemName = itemstack.m_41611_();
                                                                         }
                                                                         if (attacker != null && itemName != null) {
                                                                             return Component.m_237110_("death.attack.thorns.item", entityName, attackerName, itemName);
                                                                         } else {
                                                                             return attacker != null ? Component.m_237110_("death.attack.thorns", entityName, attackerName) : Component.m_237110_("death.attack.thorns", entityName);
                                                                         }

                                                                     }
                                                                 },
                                                    (float) (originalblockedamount * (EnchantConfigJson.get("RetributionReflectionPerLevel").getAsDouble() * CurrentShield.getEnchantmentLevel(ZaldaTiaModEnchantments.RETRIBUTION.get()))));
                                        // Each reflection shows one of the two spark variants with
                                        // even odds, 1.25 above y and at the same forward offset
                                        // as the repulsion spark.
                                        if (Math.random() > 0.5) {
                                            if (world instanceof ServerLevel _level0)
                                                _level0.m_8767_(ZaldaTiaModParticleTypes.RETRIBUTION_SPARK.get(), entity.m_20185_() + entity.m_20154_().f_82479_ * 1.2, y + 1.25, entity.m_20189_() + entity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
                                        } else {
                                            if (world instanceof ServerLevel _level0)
                                                _level0.m_8767_(ZaldaTiaModParticleTypes.RETRIBUTION_SPARK_ALTERNATIVE.get(), entity.m_20185_() + entity.m_20154_().f_82479_ * 1.2, y + 1.25, entity.m_20189_() + entity.m_20154_().f_82481_ * 1.2, 1, 0, 0, 0, 0);
                                        }
                                        // The thorns hit sound plays at volume and pitch 1; on the
                                        // server it goes out with a null player, while a client
                                        // level plays it locally.
                                        if (world instanceof Level _level)
                                            if (!_level.m_5776_()) {
                                                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("enchant.thorns.hit")), SoundSource.NEUTRAL, 1, 1);
                                            } else {
                                                _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("enchant.thorns.hit")), SoundSource.NEUTRAL, 1, 1, false);
                                            }
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failed config read only prints the stack trace, and no damage,
                        // particle or sound follows for that block.
                        e.printStackTrace();
                    }
                }
            }
        }
	}
}
