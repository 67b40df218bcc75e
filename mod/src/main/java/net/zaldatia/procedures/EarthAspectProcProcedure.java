/*
 * Runs an area burst for the Earth Aspect enchantment when a living entity is attacked.
 * onEntityAttacked passes the attack's level, target and the damage source's two entities to the
 * private execute. If a chain of checks passes, execute reads a JSON config from the game
 * directory on that hit. It then damages or shield-checks nearby living entities and draws a
 * particle ring around the target. The enchantment level on the attacker's held item scales the
 * search box, the damage and the ring radius.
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
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EarthAspectProcProcedure {

	/**
	 * Forge calls this for each LivingAttackEvent through the class annotation. The level comes
	 * from the attacked entity. The source's m_7640_ and m_7639_ are passed as
	 * immediatesourceentity and sourceentity respectively.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {

		Entity entity = event.getEntity();

		if (event != null && entity != null) {
			execute(event, entity.m_9236_(), event.getSource(), event.getEntity(), event.getSource().m_7640_(), event.getSource().m_7639_());
		}

	}

	/**
	 * Entry point for callers without an event. The private overload never reads its event
	 * argument, so it behaves the same as the subscriber path.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {

		execute(null, world, damagesource, entity, immediatesourceentity, sourceentity);

	}

	/**
	 * All three entities must be non-null. The gate also requires the attacker to be both the
	 * direct and the credited source, so a hit whose m_7640_ and m_7639_ differ never triggers the
	 * burst.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity immediatesourceentity, Entity sourceentity) {

		// Make sure the entities are not null
		if (entity == null || immediatesourceentity == null || sourceentity == null)
			return;

		// Initializing variables
		double xRadius = 0;
		double loop = 0;
		double zRadius = 0;
		double particleAmount = 0;

		File EnchantConfig = new File("");
		JsonObject EnchantConfigJson = new JsonObject();

		// Make sure only the source can activate the Aspect
		if (sourceentity == immediatesourceentity

				// Skip invulnerable entities
				&& !entity.m_20147_()

				// Must be a living entity
				&& entity instanceof LivingEntity

				// Make sure the held weapon has the Aspect
				&& EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.EARTH_ASPECT.get(), (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) != 0
				// Make sure it was a melee hit
				&& (damagesource.m_276093_(DamageTypes.f_268464_) ||
				damagesource.m_276093_(DamageTypes.f_268566_))

				&& sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).LeftClickLogic

				// Make sure the entity's invulnerability time has run out
				&& entity.f_19802_ - 10 <= 0

				// Make sure that ur not blocking
				&& !sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).IsBlocking
				//Make sure that ur not interacting
				&& sourceentity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZaldaTiaModVariables.PlayerVariables()).LeftClickLogic

		) {

			// Constructing the absolute path
			EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn", File.separator + "EnchantsConfig.json");
			// The file is read again on every qualifying hit, so config edits apply from the next
			// hit. Lines are joined with no separators, which JSON parsing tolerates. An
			// IOException, such as a missing file, jumps to the catch and skips all damage, sounds
			// and particles.
			try {
				// Submit JSON into an object
				BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
				StringBuilder jsonstringbuilder = new StringBuilder();

				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();

				// The only key read from the parsed object is
				// EarthAspectMelleeDamageScalingPerLevel, which sets the damage per enchantment
				// level.
				EnchantConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);

				// Lets do the proc

				xRadius = 2 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.EARTH_ASPECT.get());

				// Both radii equal twice the enchantment level, so the ring below is a circle;
				// level 2 gives a radius of 4.
				zRadius = 2 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.EARTH_ASPECT.get());

				loop = 0;

				// Actual particle calculate algorithm
				particleAmount = 15;

				// The target's position anchors both the search box and the particle ring.
				Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

				// The box starts zero-sized at the target and is passed through m_82400_ with 3.5
				// × level / 2, which is 3.5 at level 2. Results are sorted ascending by m_20238_
				// from the center, so nearer entities are handled first.
				List<Entity> foundEntities = world.m_6443_(Entity.class,
						new AABB(center, center).m_82400_((3.5 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.EARTH_ASPECT.get())) / 2d),
						e -> true)
						.stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center)))
						.collect(Collectors.toList());

				for (Entity entityiterator : foundEntities) {
					if (entityiterator != null) {

						// Skips the attacker, the original target and any non-living entity, so
						// the burst never hits the target or its own source.
						if (entityiterator != sourceentity && entityiterator != entity && entityiterator instanceof LivingEntity) {

							// Entities blocking with a shield only get the particles and a block sound

							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)) {

								// Particles
								world.m_46796_(2001, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_() + entityiterator.m_20206_() * 0.85, entityiterator.m_20189_()),
										Block.m_49956_(Blocks.f_152588_.m_49966_()));
								// When m_5776_ is false, the sound goes through m_5594_ with a
								// null player. Otherwise it goes through m_7785_ at the same
								// position, with volume 1 and pitch 1.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}

							} else {

								// Particles
								world.m_46796_(2001, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_() + entityiterator.m_20206_() * 0.85, entityiterator.m_20189_()),
										Block.m_49956_(Blocks.f_152588_.m_49966_()));

								// Damage is the config's per-level value times the enchantment
								// level, e.g. 1.5 × 3 = 4.5. It is dealt with a new DamageSource
								// of type DamageTypes.f_268669_ taken from the level's registry,
								// not the attacker's own source.
								entityiterator.m_6469_(
										new DamageSource(

												world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268669_)

										), (float) (EnchantConfigJson.get("EarthAspectMelleeDamageScalingPerLevel").getAsDouble()
												*

												// Multiply weapon level
												(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(ZaldaTiaModEnchantments.EARTH_ASPECT.get())));
								// Clears f_19802_ on the struck neighbour after the hit; the gate
								// compares this same field against 10 for the target.
								entityiterator.f_19802_ = 0;
							}

						}

					}
				}

				// Places 15 points evenly around the target, 2π/15 apart (24 degrees), each with
				// upward velocity 0.05. At level 1, point 0 sits at x+2, y+0.5, z.
				while (loop < particleAmount) {
					world.m_7106_(ParticleTypes.f_123762_, entity.m_20185_() + (Math.cos((2 * Math.PI / particleAmount) * loop) * xRadius), entity.m_20186_() + 0.5,
							entity.m_20189_() + (Math.sin((2 * Math.PI / particleAmount) * loop) * zRadius), 0, 0.05, 0);
					loop = loop + 1;
				}

			} catch (IOException e) {
				// Only prints the trace. The attack itself goes on unchanged, since this code
				// never cancels the event.
				e.printStackTrace();
			}

		}

	}

}
