/*
 * Tests blocking through the game's text command driver. Each test resets with fresh, drives the
 * block key, shield use and attacks with Main.run, and advances time with Game.tick. Assertions
 * read the player's capability variables, one attribute instance, zombie health or active effects.
 * Covered are the targe's attribute bonus and block cooldown, the DoBlocking switch, attacks while
 * blocking, the attack-strength counter, shield endlag and how two effects respond to being
 * cleared.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.zaldatia.init.ZaldaTiaModMobEffects;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

class BlockingTest {
	/**
	 * Every test starts with the block key released; only the first off-hand argument is used. The
	 * returned variables object is live, so later reads reflect commands and ticks.
	 */
	static ZaldaTiaModVariables.PlayerVariables fresh(String... offhand) {
		Game.fresh();
		Main.run("key", "block", "up");
		if (offhand.length > 0)
			Main.run("hold", offhand[0], "offhand");
		return Game.vars(Main.player);
	}

	static AttributeInstance knockback() {
		// The one attribute instance the targe assertions read.
		return Main.player.m_21051_(Attributes.f_22278_);
	}

	@Test
	void theBlockKeyWithATargeBlocksAndAddsKnockbackResistance() {
		var vars = fresh("combat_reborn:targe");
		Main.run("key", "block", "down");
		assertTrue(vars.IsBlocking);
		assertTrue(vars.IsUsingTarge);
		// The two readings of the attribute must differ by exactly 0.2 while the targe is up.
		assertEquals(0.2, knockback().m_22135_() - knockback().m_22115_(), 1e-9);
	}

	@Test
	void releasingRemovesExactlyTheTargeBonusAndRefusesPressesForFortyTicks() {
		var vars = fresh("combat_reborn:targe");
		Main.run("key", "block", "down");
		Main.run("key", "block", "up");
		assertFalse(vars.IsBlocking);
		assertFalse(vars.IsUsingTarge);
		// Both readings fall back to 0, so the release removes exactly what the press added.
		assertEquals(0, knockback().m_22115_());
		assertEquals(0, knockback().m_22135_());
		assertEquals(40, vars.MaxBlockCooldown);
		// The cooldown is already one below MaxBlockCooldown when the release returns, which is 39
		// against 40.
		assertEquals(39, vars.BlockCooldown);
		// After 37 ticks the cooldown has not run out, so this press is refused; the release and
		// press that follow are accepted.
		Game.tick(37);
		Main.run("key", "block", "down");
		assertFalse(vars.IsBlocking);
		Main.run("key", "block", "up");
		Main.run("key", "block", "down");
		assertTrue(vars.IsBlocking);
	}

	@Test
	void withBlockingSwitchedOffTheKeyDoesNothing() {
		var vars = fresh("combat_reborn:targe");
		// With DoBlocking false, the same key press sets nothing and adds no bonus.
		Game.config("PlayerAbilities.json", "DoBlocking", false);
		Main.run("key", "block", "down");
		assertFalse(vars.IsBlocking);
		assertEquals(0, knockback().m_22135_());
	}

	@Test
	void whileBlockingALeftClickIsCanceled() {
		fresh("combat_reborn:targe");
		Main.run("hold", "minecraft:iron_sword");
		Main.run("spawn", "minecraft:zombie");
		Main.run("key", "block", "down");
		Game.tick(1);
		Main.run("attack");
		// Health 20 means the swing made while blocking did no damage.
		assertEquals(20, Main.front("minecraft:zombie").m_21223_());
		Main.run("key", "block", "up");
		Game.tick(1);
		Main.run("attack");
		assertTrue(Main.front("minecraft:zombie").m_21223_() < 20);
	}

	@Test
	void attackStrengthCountsTheTicksSinceTheLastAttack() {
		var vars = fresh();
		Main.run("spawn", "minecraft:zombie");
		double before = vars.AttackStrengthNumeric;
		Game.tick(5);
		assertEquals(before + 5, vars.AttackStrengthNumeric);
		Main.run("attack");
		Game.tick(1);
		// The counter reads 0 one tick after the attack, then climbs by one per tick again,
		// reaching 3 after three ticks.
		assertEquals(0, vars.AttackStrengthNumeric);
		Game.tick(3);
		assertEquals(3, vars.AttackStrengthNumeric);
	}

	@Test
	void loweringAShieldPutsItOnTheConfiguredEndlag() {
		var vars = fresh("minecraft:shield");
		Game.config("ItemConfig.json", "ShieldEndlag", 25);
		Main.run("use");
		assertEquals(Items.f_42740_, vars.ItemBeingUsed.m_41720_());
		Game.tick(3);
		Main.run("release");
		assertTrue(vars.ItemBeingUsed.m_41619_());
		assertEquals(25, vars.BlockCooldown);
		assertEquals(25, vars.MaxBlockCooldown);
		// With 25 ticks of endlag, 24 ticks leave one remaining, so use is refused; one more tick
		// makes it available.
		Game.tick(24);
		Main.run("use");
		assertFalse(Main.player.m_6117_());
		Game.tick(1);
		Main.run("use");
		assertTrue(Main.player.m_6117_());
	}

	@Test
	void withoutShieldEndlagTheShieldRisesAgainAtOnce() {
		var vars = fresh("minecraft:shield");
		Game.config("ItemConfig.json", "DoShieldEndlag", false);
		Main.run("use");
		Main.run("release");
		// With DoShieldEndlag false, lowering the shield leaves no cooldown at all.
		assertEquals(0, vars.BlockCooldown);
		Main.run("use");
		assertTrue(Main.player.m_6117_());
	}

	@Test
	void tarnishedOutlastsClearingAllEffectsAndShatteredDoesNot() {
		fresh();
		Main.run("effect", "combat_reborn:tarnished", "200");
		Main.run("effect", "combat_reborn:shattered", "200");
		Game.tick(2);
		Main.run("effect", "clear");
		Game.tick(2);
		// Tarnished survives the clear with 197 ticks left and ends after 197 more, while
		// shattered is already gone.
		assertEquals(197, Main.player.m_21124_(ZaldaTiaModMobEffects.TARNISHED.get()).m_19557_());
		assertFalse(Main.player.m_21023_(ZaldaTiaModMobEffects.SHATTERED.get()));
		Game.tick(197);
		assertFalse(Main.player.m_21023_(ZaldaTiaModMobEffects.TARNISHED.get()));
	}
}
