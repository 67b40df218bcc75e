/*
 * Tags the projectiles an entity has just released, based on the enchantments on the item it
 * stopped using. onUseItemStop forwards the event to the private execute, which tests seven
 * enchantment cases independently; each case that matches queues its own task to run one tick
 * later. Each task searches a small box ahead of the user for entities in three entity-type tags
 * whose persistent ShooterName equals the user's m_5446_ text and whose saved LeftOwner value is
 * false. It then changes those entities. Gust toggles m_20242_ and a flag, then reverts both after
 * a delay; the pierce case rewrites PierceLevel; the f_44990_ case calls m_20254_; the other four
 * set a persistent boolean flag.
 */
package net.zaldatia.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.zaldatia.init.ZaldaTiaModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ProjectileEnchantsProcedure {
	/**
	 * Runs when a living entity stops using an item before the use completes, as when a drawn bow
	 * is released.
	 */
	@SubscribeEvent
	public static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
		// Both null checks guard the dereferences on the next line; the private execute checks the
		// entity again for callers of the public overload.
		if (event != null && event.getEntity() != null) {
			// Passes the event, the entity's f_19853_ as the world, its m_20189_ value as z, the
			// entity itself and the item stack that was in use.
			execute(event, event.getEntity().f_19853_, event.getEntity().m_20189_(), event.getEntity(), event.getItem());
		}
	}

	/**
	 * Entry point for callers without an event; it delegates with a null event, which the private
	 * method never reads.
	 */
	public static void execute(LevelAccessor world, double z, Entity entity, ItemStack itemstack) {
		execute(null, world, z, entity, itemstack);
	}

	/**
	 * The seven cases are not exclusive, so an item with several matching enchantments queues one
	 * delayed scan per match, and the same projectile can be marked by each scan.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double z, Entity entity, ItemStack itemstack) {
		// Without an entity there is no shooter name and no aim point to match projectiles
		// against.
		if (entity == null) {
			return;
		}
		// Each block waits one tick, then looks for the shooter's own projectiles just in front of it and marks them
		if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.GUST.get(), itemstack) != 0
				&& (itemstack.m_41720_() instanceof BowItem || itemstack.m_41720_() instanceof TridentItem || itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife"))))) {
			// The lambda reads the entity's position when it runs one tick later, not at the
			// moment of release, so movement in that tick shifts the search point.
			ZaldaTiaMod.queueServerWork(1, () -> {
				// The probe point is the entity's coordinates plus twice each component of the
				// m_20154_ vector, with 1.8 added to the second coordinate; for example,
				// components (0, 0, 1) from an entity at (10, 64, 20) give (10, 65.8, 22).
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				// A zero-size box at the probe point is widened with m_82400_(1D), and every
				// entity inside is collected because the predicate accepts all of them. The list
				// is then sorted by ascending m_20238_ to the probe point, so nearer entities are
				// handled first.
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				// The loop does not stop at the first match, so every projectile in range that
				// passes the filters is changed.
				for (Entity projectile : foundEntities) {
					// Skips any entity whose type belongs to none of the three entity-type tags;
					// tag membership is looked up at run time.
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					// Keeps only entities whose persistent ShooterName string equals this entity's
					// m_5446_ text. This excludes projectiles from other shooters that happen to
					// fall inside the box.
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					// The anonymous object writes the projectile into a fresh tag with m_20240_
					// and reads LeftOwner from that copy. A true value skips the projectile; the
					// copy is then discarded, so this check changes nothing on the entity.
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					// m_20242_(true) is paired with m_20242_(false) in the delayed task below, so
					// changing one side without the other leaves projectiles in the altered state.
					projectile.m_20242_(true);
					{
						Entity _ent = projectile;
						// GustProjectile is reset to false only by the delayed task below, and
						// only if the projectile still passes m_6084_ when that task runs.
						_ent.getPersistentData().m_128379_("GustProjectile", true);
					}
					// Spawns one particle at the projectile, and only when the world is a
					// ServerLevel.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123796_, projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), 1, 0, 0, 0, 0.02);
					if (world instanceof Level _level) {
						// Branches on m_5776_. One side calls m_5594_ with a null player at a
						// block position built from the projectile's coordinates; the other calls
						// m_7785_ at the exact coordinates. Both use volume 1 and pitch 2.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.place")), SoundSource.NEUTRAL, (float) 1, (float) 2);
						} else {
							_level.m_7785_(projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.place")), SoundSource.NEUTRAL,
									(float) 1, (float) 2, false);
						}
					}
					// The delay comes from GetGustAirtimeProcedure.execute() cast to int, so a
					// fractional result such as 40.9 is truncated to 40.
					ZaldaTiaMod.queueServerWork((int) GetGustAirtimeProcedure.execute(), () -> {
						// If m_6084_ is false when the delay ends, nothing is reverted, including
						// the GustProjectile flag.
						if (projectile.m_6084_()) {
							// Spawns five particles when the effect ends, against one when it
							// starts.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123796_, projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), 5, 0, 0, 0, 0.02);
							// Sets m_20242_ back to false whatever its value was before this
							// branch set it to true.
							projectile.m_20242_(false);
							{
								Entity _ent = projectile;
								_ent.getPersistentData().m_128379_("GustProjectile", false);
							}
						}
					});
				}
			});
		}
		// Unlike the other branches, this one requires the throwing-knife item tag and does not
		// accept bows or tridents on their own.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44961_, itemstack) != 0 && itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife")))) {
			ZaldaTiaMod.queueServerWork(1, () -> {
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				for (Entity projectile : foundEntities) {
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					// This is a read-modify-write on a full save of the projectile. PierceLevel is
					// set to the item's level of the same enchantment plus one, so level 2 stores
					// 3, and the edited tag is passed back through m_20258_.
					CompoundTag entityNBT = new CompoundTag();
					projectile.m_20240_(entityNBT);
					entityNBT.m_128347_("PierceLevel", itemstack.getEnchantmentLevel(Enchantments.f_44961_) + 1);
					projectile.m_20258_(entityNBT);
				}
			});
		}
		// Uses the same search and filters as the Gust branch. Matches get FrostProjectile set to
		// true, with no delayed reset, and one SNOWFLAKE particle when the world is a ServerLevel.
		if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.FREEZE.get(), itemstack) != 0
				&& (itemstack.m_41720_() instanceof BowItem || itemstack.m_41720_() instanceof TridentItem || itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife"))))) {
			ZaldaTiaMod.queueServerWork(1, () -> {
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				for (Entity projectile : foundEntities) {
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					{
						Entity _ent = projectile;
						_ent.getPersistentData().m_128379_("FrostProjectile", true);
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), 1, 0, 0, 0, 0.02);
				}
			});
		}
		// Marks matches with EarthenProjectile only; this method never clears the flag.
		if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.EARTHEN.get(), itemstack) != 0
				&& (itemstack.m_41720_() instanceof BowItem || itemstack.m_41720_() instanceof TridentItem || itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife"))))) {
			ZaldaTiaMod.queueServerWork(1, () -> {
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				for (Entity projectile : foundEntities) {
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					{
						Entity _ent = projectile;
						_ent.getPersistentData().m_128379_("EarthenProjectile", true);
					}
				}
			});
		}
		// Marks matches with SoulFlameProjectile only; like the Earthen flag, it stays set.
		if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.SOULFLAME.get(), itemstack) != 0
				&& (itemstack.m_41720_() instanceof BowItem || itemstack.m_41720_() instanceof TridentItem || itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife"))))) {
			ZaldaTiaMod.queueServerWork(1, () -> {
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				for (Entity projectile : foundEntities) {
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					{
						Entity _ent = projectile;
						_ent.getPersistentData().m_128379_("SoulFlameProjectile", true);
					}
				}
			});
		}
		// Marks matches with LeechingProjectile only; this method never clears it.
		if (EnchantmentHelper.m_44843_(ZaldaTiaModEnchantments.LEECH.get(), itemstack) != 0
				&& (itemstack.m_41720_() instanceof BowItem || itemstack.m_41720_() instanceof TridentItem || itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife"))))) {
			ZaldaTiaMod.queueServerWork(1, () -> {
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				for (Entity projectile : foundEntities) {
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					{
						Entity _ent = projectile;
						_ent.getPersistentData().m_128379_("LeechingProjectile", true);
					}
				}
			});
		}
		// Accepts tridents and throwing-knife-tagged items but not bows. Matching projectiles get
		// m_20254_(1000) instead of a persistent-data flag, so no marker records that this branch
		// ran.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, itemstack) != 0
				&& (itemstack.m_41720_() instanceof TridentItem || itemstack.m_204117_(ItemTags.create(new ResourceLocation("combat_reborn:throwing_knife"))))) {
			ZaldaTiaMod.queueServerWork(1, () -> {
				Vec3 center = new Vec3(entity.m_20185_() + (entity.m_20154_()).f_82479_ * 2, entity.m_20186_() + 1.8 + (entity.m_20154_()).f_82480_ * 2, entity.m_20189_() + (entity.m_20154_()).f_82481_ * 2);
				List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).collect(Collectors.toList());
				for (Entity projectile : foundEntities) {
					if (!(projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flourish_projectile")))
							|| projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:arrows"))) || projectile.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:impact_projectiles")))))
						continue;
					if (projectile == null || !projectile.getPersistentData().m_128461_("ShooterName").equals(entity.m_5446_().getString())) {
						continue;
					}
					if (new Object() {
						public boolean getValue() {
							CompoundTag tag = new CompoundTag();
							projectile.m_20240_(tag);
							return tag.m_128471_("LeftOwner");
						}
					}.getValue()) {
						continue;
					}
					projectile.m_20254_(1000);
				}
			});
		}
	}
}
