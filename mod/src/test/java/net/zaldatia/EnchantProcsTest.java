/*
 * Tests enchantment effects in a reset world. Helpers place entities at fixed spots, enchant the
 * held item, ready a melee target and fire a fully drawn bow. Melee tests first run armedTarget
 * and then attack again. Shield tests keep the shield raised for 10 ticks and use hurt by a zombie
 * to trigger the effect. Checks read health, velocity, freeze values, persistent data and the
 * recorded particle and sound lines.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

class EnchantProcsTest {
	/**
	 * Spawns the entity and moves the one Main.front returns for that id to (x, 0, z); y is always
	 * 0.
	 */
	static LivingEntity put(String id, double x, double z) {
		Main.run("spawn", id);
		LivingEntity e = Main.front(id);
		e.m_6034_(x, 0, z);
		return e;
	}

	static void hold(String item, String ench, int level) {
		// Holds the item first, so the enchant goes onto that new stack.
		Main.run("hold", item);
		Main.run("enchant", ench, String.valueOf(level));
	}

	/** The melee procs need LeftClickLogic, set a tick after an attack: one swing at the target, then it is put back. */
	static LivingEntity armedTarget(String id) {
		LivingEntity t = put(id, 0, 2);
		Main.run("attack");
		Game.tick(20);
		t.m_6034_(0, 0, 2);
		t.m_20256_(Vec3.f_82478_);
		return t;
	}

	static void shoot(String ench) {
		// Uses a level-1 enchantment and a 20-tick draw, then allows 2 ticks for the arrow to
		// land.
		hold("minecraft:bow", ench, 1);
		Main.run("use");
		Game.tick(20);
		Main.run("release");
		Game.tick(2);
	}

	static boolean recorded(String what) {
		// Matches on a prefix, so the extra detail after the particle or sound id is ignored.
		return Main.level.recorded.stream().anyMatch(s -> s.startsWith(what));
	}

	@Test
	void aftercutAlsoHitsOnlyTheNearestOtherEntityInRange() {
		Game.fresh();
		hold("minecraft:iron_sword", "combat_reborn:aftercut", 2);
		// With the dummy at z 2, the near zombie is 2.5 away from it and the far one 3.5, so only
		// the nearer is in range.
		LivingEntity near = put("minecraft:zombie", 0, 4.5), far = put("minecraft:zombie", 0, 5.5);
		// Placed after the zombies, so the attack that arms it happens with both zombies already
		// standing.
		armedTarget("combat_reborn:dummy");
		Main.run("attack");
		assertTrue(near.m_21223_() < 20);
		assertEquals(20, far.m_21223_());
	}

	@Test
	void earthAspectHurtsTheEntitiesAroundButNotOneBlockingWithAShield() {
		Game.fresh();
		hold("minecraft:iron_sword", "combat_reborn:earth_aspect", 2);
		LivingEntity open = put("minecraft:zombie", 1.5, 4), guard = put("minecraft:zombie", -1.5, 4);
		// The guard raises a shield in its main hand; the open zombie on the mirrored side has
		// none.
		guard.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42740_));
		guard.m_6672_(InteractionHand.MAIN_HAND);
		armedTarget("combat_reborn:dummy");
		Main.run("attack");
		assertTrue(open.m_21223_() < 20);
		assertEquals(20, guard.m_21223_());
	}

	@Test
	void soulFireBurnsEveryTickrateTicksUntilItsTimeRunsOut() {
		Game.fresh();
		Game.config("EnchantsConfig.json", "SoulfireTickrate", 15);
		hold("minecraft:iron_sword", "combat_reborn:soul_fire_aspect", 1);
		LivingEntity t = armedTarget("minecraft:zombie");
		Main.run("attack");
		float hit = t.m_21223_();
		Game.tick(15);
		// With a tickrate of 15, the first burn lands within 15 ticks of the hit.
		assertTrue(t.m_21223_() < hit);
		Game.tick(40);
		float burnt = t.m_21223_();
		// After 55 ticks the burn has taken about 3 health, within 0.3, counted from just after
		// the hit.
		assertEquals(3, hit - burnt, 0.3);
		Game.tick(40);
		// After 40 more ticks health is unchanged, so the fire has run out.
		assertEquals(burnt, t.m_21223_());
	}

	@Test
	void soulFireIsNotLitOnATargetRaisingItsShield() {
		Game.fresh();
		hold("minecraft:iron_sword", "combat_reborn:soul_fire_aspect", 1);
		LivingEntity t = armedTarget("minecraft:zombie");
		// The shield is raised in the off hand, and the 5 ticks let the use start before the
		// attack.
		t.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		t.m_6672_(InteractionHand.OFF_HAND);
		Game.tick(5);
		Main.run("attack");
		// A CRSoulFire value of 0 means the fire was never lit.
		assertEquals(0, t.getPersistentData().m_128459_("CRSoulFire"));
	}

	@Test
	void heroismSparksOnAMeleeHit() {
		Game.fresh();
		hold("combat_reborn:iron_combat_shovel", "combat_reborn:heroism", 1);
		armedTarget("minecraft:zombie");
		// The records are cleared just before the attack, so the spark must come from this hit.
		Main.level.recorded.clear();
		Main.run("attack");
		assertTrue(recorded("particle combat_reborn:heroism_hit_spark"));
	}

	@Test
	void repulsionPushesTheAttackerBackThenWaitsOutItsCooldown() {
		Game.fresh();
		hold("minecraft:shield", "combat_reborn:repulsion", 2);
		Main.run("use");
		Game.tick(10);
		LivingEntity z = put("minecraft:zombie", 0, 2);
		Main.run("hurt", "4", "by", "minecraft:zombie");
		// The zombie's z velocity from the first push is saved as the reference for the later
		// pushes.
		double pushed = z.m_20184_().f_82481_;
		assertTrue(Main.player.m_20184_().f_82480_ <= 0);
		// Level 2 leaves a RepulsionCooldown of 10.
		assertEquals(10, Game.vars(Main.player).RepulsionCooldown);
		z.m_20256_(Vec3.f_82478_);
		Main.run("hurt", "4", "by", "minecraft:zombie");
		// Inside the cooldown the push is at least 0.3 weaker than the first one.
		assertTrue(pushed > z.m_20184_().f_82481_ + 0.3);
		Game.tick(10);
		z.m_6034_(0, 0, 2);
		z.m_20256_(Vec3.f_82478_);
		Main.run("hurt", "4", "by", "minecraft:zombie");
		// Once the 10 ticks pass and the zombie is reset to the same spot, the push matches the
		// first within 0.01.
		assertEquals(pushed, z.m_20184_().f_82481_, 0.01);
		Game.tick(10);
		// Adding 1 to the zombie's f_22278_ attribute cancels the push entirely.
		z.m_21051_(Attributes.f_22278_).m_22118_(new AttributeModifier(UUID.randomUUID(), "armour", 1, AttributeModifier.Operation.ADDITION));
		z.m_6034_(0, 0, 2);
		z.m_20256_(Vec3.f_82478_);
		Main.run("hurt", "4", "by", "minecraft:zombie");
		assertEquals(0, z.m_20184_().f_82481_, 0.01);
	}

	@Test
	void retributionReflectsOnlyWithinItsActiveTicks() {
		Game.fresh();
		hold("minecraft:shield", "combat_reborn:retribution", 1);
		Main.run("use");
		Game.tick(10);
		LivingEntity z = put("minecraft:zombie", 0, 2);
		Main.run("hurt", "5", "by", "minecraft:zombie");
		float reflected = z.m_21223_();
		// Damage reaches the zombie within the first 10 ticks of the raised shield.
		assertTrue(reflected < 20);
		Game.tick(20);
		z.m_6034_(0, 0, 2);
		Main.run("hurt", "5", "by", "minecraft:zombie");
		// 20 ticks later the zombie takes nothing, so the reflect window has closed.
		assertEquals(reflected, z.m_21223_());
	}

	@Test
	void aFreezeArrowFreezesTheEntitiesAroundWhereItHits() {
		Game.fresh();
		LivingEntity t = put("minecraft:zombie", 0, 5), side = put("minecraft:zombie", 1.5, 5);
		shoot("combat_reborn:freeze");
		assertTrue(t.m_21223_() < 20);
		// Both zombies, 1.5 apart, end up with freeze values above 0.
		assertTrue(t.m_146888_() > 0 && side.m_146888_() > 0);
		// The shooter gets no freeze.
		assertEquals(0, Main.player.m_146888_());
	}

	@Test
	void aGustArrowFliesWithoutGravityThenDealsTheGustDamage() {
		Game.fresh();
		Game.config("EnchantsConfig.json", "GustProjectileDamage", 3);
		LivingEntity t = put("minecraft:zombie", 0, 9);
		hold("minecraft:bow", "combat_reborn:gust", 1);
		Main.run("use");
		Game.tick(20);
		Main.run("release");
		Game.tick(1);
		// One tick after release, the first arrow within 16 blocks of the player is taken as the
		// gust arrow.
		Entity arrow = Main.level.m_6443_(AbstractArrow.class, Main.player.m_20191_().m_82400_(16), e -> true).get(0);
		assertTrue(arrow.m_20068_() && arrow.getPersistentData().m_128471_("GustProjectile"));
		Game.tick(2);
		float hit = t.m_21223_();
		assertTrue(hit < 20);
		Game.tick(12);
		// Twelve ticks after the hit, exactly the configured 3 more damage has landed, within
		// 1e-4.
		assertEquals(hit - 3, t.m_21223_(), 1e-4);
		assertTrue(recorded("sound minecraft:block.sand.break"));
	}

	@Test
	void aLeechArrowHealsTheShooter() {
		Game.fresh();
		Main.run("hurt", "6");
		put("minecraft:zombie", 0, 5);
		shoot("combat_reborn:leech");
		// The player starts 6 down; the hit must heal above 14.4 but stay below 15.
		assertTrue(Main.player.m_21223_() > 14.4 && Main.player.m_21223_() < 15);
	}

	@Test
	void aSoulflameArrowSetsItsTargetOnSoulFire() {
		Game.fresh();
		LivingEntity t = put("minecraft:zombie", 0, 5);
		shoot("combat_reborn:soulflame");
		// A CRSoulFire value above 70 shows the fire was set with most of its time left.
		assertTrue(t.getPersistentData().m_128459_("CRSoulFire") > 70);
	}

	@Test
	void anEarthenArrowHurtsTheEntitiesAroundItsTarget() {
		Game.fresh();
		LivingEntity t = put("minecraft:zombie", 0, 5), side = put("minecraft:zombie", 2, 5);
		shoot("combat_reborn:earthen");
		// The zombie 2 blocks to the side loses about 1 health, within 0.2, while the target loses
		// more.
		assertEquals(19, side.m_21223_(), 0.2);
		assertTrue(t.m_21223_() < 19);
	}
}
