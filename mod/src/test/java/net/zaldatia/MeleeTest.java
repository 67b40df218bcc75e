/*
 * Drives the game with Main.run commands and checks melee damage and player variables against
 * expected values. Each test calls start, which resets the game and holds an item, then hit, which
 * spawns a zombie at a given distance, runs setup commands, attacks and returns how far m_21223_
 * on that zombie fell. The static target carries the last zombie from one hit call to the next, so
 * each call first calls m_146870_ on the previous one.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeMod;
import net.zaldatia.init.ZaldaTiaModAttributes;

class MeleeTest {
	static LivingEntity target;

	/** A new zombie at distance d in front; the commands run; then the attack. Returns the health lost. */
	static float hit(double d, String... before) {
		// Skipped on the first hit after start, since start sets target to null.
		if (target != null)
			target.m_146870_();
		Main.run("spawn", "minecraft:zombie");
		target = Main.front("minecraft:zombie");
		target.m_6034_(0, 0, d);
		for (String c : before)
			Main.run(c.split(" "));
		float h = target.m_21223_();
		Main.run("attack");
		return h - target.m_21223_();
	}

	static void start(String item) {
		Game.fresh();
		target = null;
		Main.run("hold", item);
	}

	@Test
	void fallingSwordHitIsASpecialCriticalWithKnockbackThenACooldown() {
		start("minecraft:iron_sword");
		// The special critical expects 9 * 0.984 = 8.856 and a CriticalCooldown of 160.
		assertEquals(9 * 0.984, hit(2, "tick 20", "jump"), 1e-3);
		var vars = Game.vars(Main.player);
		assertEquals(160, vars.CriticalCooldown);
		assertTrue(target.m_20184_().f_82481_ > 1);
		// A second falling hit while the cooldown runs expects a plain critical, 6 * 1.2 * 0.984 =
		// 7.0848.
		assertEquals(6 * 1.2 * 0.984, hit(2, "tick 20", "jump"), 1e-3);
		// Strictly between 0 and 160: the second hit did not restart the cooldown, and the
		// cooldown has not run out.
		assertTrue(vars.CriticalCooldown < 160 && vars.CriticalCooldown > 0);
	}

	@Test
	void lethalityMakesASpecialCriticalStronger() {
		start("minecraft:iron_sword");
		float plain = hit(2, "tick 20", "jump");
		start("minecraft:iron_sword");
		Main.run("enchant", "combat_reborn:lethality", "2");
		assertTrue(hit(2, "tick 20", "jump") > plain);
	}

	@Test
	void withoutSpecialCriticalsAFallingHitIsAPlainCritical() {
		start("minecraft:iron_sword");
		Game.config("PlayerAbilities.json", "DoSpecialCriticals", false);
		assertEquals(6 * 1.2 * 0.984, hit(2, "tick 20", "jump"), 1e-3);
		assertEquals(0, Game.vars(Main.player).CriticalCooldown);
	}

	@Test
	void flourishBuildsOverHitsAndASprintingHitAppliesItsModifier() {
		start("minecraft:iron_sword");
		var vars = Game.vars(Main.player);
		for (int i = 0; i < 5; i++)
			hit(2, "tick 13");
		assertEquals(4, vars.FlourishCounter);
		// The sprinting hit expects 6 * 1.5 * 0.984 = 8.856 and leaves FlourishCounter at 0 and
		// DamageModifier at 1.
		assertEquals(6 * 1.5 * 0.984, hit(2, "tick 13", "sprint on"), 1e-3);
		assertEquals(0, vars.FlourishCounter);
		assertEquals(1, vars.DamageModifier);
	}

	@Test
	void momentumGrowsWhileSprintingDecaysAndCanBeSwitchedOff() {
		start("minecraft:iron_sword");
		var vars = Game.vars(Main.player);
		Main.run("sprint", "on");
		Game.tick(10);
		assertEquals(5, vars.Momentum, 1e-9);
		Main.run("sprint", "off");
		Game.tick(2);
		assertEquals(2, vars.Momentum, 1e-9);
		Game.config("PlayerAbilities.json", "DoMomentum", false);
		Main.run("sprint", "on");
		Game.tick(5);
		assertEquals(0, vars.Momentum);
	}

	@Test
	void distanceDamageScalesTheHitWithTheDistance() {
		start("minecraft:iron_sword");
		hit(2, "tick 13");
		// Only the second hit is checked: distance 2 expects 5.904, and distance 2.8 expects 3 *
		// 0.98 = 2.94.
		assertEquals(6 * 0.984, hit(2, "tick 13"), 1e-3);
		assertEquals(3 * 0.98, hit(2.8, "tick 13"), 1e-3);
		Game.config("PlayerAbilities.json", "DoDistanceDamage", false);
		Game.config("PlayerAbilities.json", "DoOldDistanceDamage", true);
		assertTrue(hit(1.2, "tick 13") > 6 * 1.2);
		assertTrue(hit(2.8, "tick 13") < 6 * 0.984);
		// With the key set to null, the close hit still beats 7.2, as it did with the key false.
		Game.config("PlayerAbilities.json", "DoDistanceDamage", null);
		assertTrue(hit(1.2, "tick 13") > 6 * 1.2);
	}

	@Test
	void sprintingAirborneHitTriggersSprintAirAttack() {
		start("minecraft:iron_sword");
		hit(2, "tick 13");
		hit(2, "tick 13", "sprint on", "jump");
		assertEquals(5, Game.vars(Main.player).ForceSprintNumber);
	}

	@Test
	void penetrationOfASharpenedWeaponPassesArmour() {
		start("minecraft:iron_sword");
		Main.player.m_21051_(ZaldaTiaModAttributes.PENETRATION.get()).m_22100_(3);
		hit(2, "tick 13");
		assertEquals(6 * 0.984, hit(2, "tick 13"), 1e-3);
		// PENETRATION 3 adds nothing until the held item carries CRsharpened 50; after that the
		// hit expects 3 more, 8.904.
		Main.player.m_21205_().m_41784_().m_128347_("CRsharpened", 50);
		assertEquals(3 + 6 * 0.984, hit(2, "tick 13"), 1e-3);
	}

	@Test
	void curseOfEncumbranceCancelsAnAttackUntilTheWeaponHasRecharged() {
		start("minecraft:iron_sword");
		Game.tick(30);
		Main.run("hold", "combat_reborn:iron_combat_axe");
		Main.run("enchant", "combat_reborn:curse_of_encumbrance", "1");
		// One tick after the cursed axe is enchanted, the attack does nothing; after 20 ticks it
		// lands; 2 ticks after that hit it does nothing again.
		assertEquals(0, hit(2, "tick 1"));
		assertTrue(hit(2, "tick 20") > 0);
		assertEquals(0, hit(2, "tick 2"));
	}

	@Test
	void theGroundAttackChargeLengthensTheReachOnTheGroundOnly() {
		start("minecraft:iron_sword");
		assertEquals(0, hit(3.4));
		assertTrue(hit(3.4, "tick 20") > 0);
		Game.tick(20);
		assertEquals(3.25, Main.player.m_21133_(ForgeMod.ENTITY_REACH.get()));
		Main.run("jump");
		Game.tick(1);
		assertEquals(3, Main.player.m_21133_(ForgeMod.ENTITY_REACH.get()));
		Game.config("PlayerAbilities.json", "DoGroundAttackCharge", false);
		Game.tick(30);
		// The m_20096_ check after the wait ties the reach of 3 to the config switch rather than
		// to the earlier jump.
		assertTrue(Main.player.m_20096_());
		assertEquals(3, Main.player.m_21133_(ForgeMod.ENTITY_REACH.get()));
	}
}
