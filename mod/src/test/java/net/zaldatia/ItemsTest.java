/*
 * Tests the mod's items through text commands and ticks. Tests hold items by short id, use them
 * for set tick counts, and check stack counts, damage, NBT tags, capability variables and recorded
 * sounds, particles and action-bar lines. Covered are combat-tool charging and sweeps, the
 * pickaxe's wear on armour, the dummy spawn egg, knife wind-up, whetstone repair and sharpening,
 * enchantment tablets and the heroism projectile's lifetime.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class ItemsTest {
	static void hold(String item, String... hand) {
		// Every id gets the combat_reborn prefix; only the first hand argument is passed on.
		Main.run(hand.length == 0 ? new String[] {"hold", "combat_reborn:" + item} : new String[] {"hold", "combat_reborn:" + item, hand[0]});
	}

	static void useFor(int ticks) {
		Main.run("use");
		Game.tick(ticks);
		Main.run("release");
		// The extra tick after release lets whatever the release started run once.
		Game.tick(1);
	}

	static boolean recorded(String what) {
		return Main.level.recorded.stream().anyMatch(s -> s.startsWith(what));
	}

	static ItemStack whetTool(int damage) {
		hold("iron_combat_axe");
		hold("whetstone", "offhand");
		// Damage is set after both items are held, on the main-hand stack, and records are cleared
		// so only this use's sounds and messages remain.
		Main.player.m_21205_().m_41721_(damage);
		Main.level.recorded.clear();
		useFor(20);
		return Main.player.m_21205_();
	}

	/** Puts the zombie back in front, lets the held tool charge for the ticks, then attacks. */
	static void swing(LivingEntity zombie, int ticks) {
		Game.tick(ticks);
		zombie.m_6034_(0, 0, 2);
		zombie.m_20256_(Vec3.f_82478_);
		Main.level.recorded.clear();
		Main.run("attack");
	}

	@Test
	void aCombatToolChargesWhileHeldAndItsFullSwingSweepsByKind() {
		Game.fresh();
		hold("iron_combat_axe");
		LivingEntity other = EnchantProcsTest.put("minecraft:zombie", -1.5, 0), zombie = EnchantProcsTest.put("minecraft:zombie", 0, 2);
		Game.tick(5);
		// SwingSpeed reads 4 after 5 ticks, one behind the tick count.
		assertEquals(4, Game.vars(Main.player).SwingSpeed);
		swing(zombie, 5);
		// At 10 ticks of charge the swing makes no axe sweep and the zombie to the side is
		// untouched.
		assertFalse(recorded("particle combat_reborn:axe_sweep"));
		assertEquals(20, other.m_21223_());
		Game.tick(29);
		// After the swing and 29 ticks, SwingSpeed reads 19.
		assertEquals(19, Game.vars(Main.player).SwingSpeed);
		swing(zombie, 1);
		assertTrue(recorded("particle combat_reborn:axe_sweep"));
		assertTrue(other.m_21223_() < 20);
		// A full swing sweeps, hurts the side zombie and resets SwingSpeed to 0.
		assertEquals(0, Game.vars(Main.player).SwingSpeed);
		hold("iron_combat_pickaxe");
		swing(zombie, 30);
		assertTrue(recorded("particle combat_reborn:pickaxe_sweep"));
		hold("iron_combat_hoe");
		swing(zombie, 30);
		assertTrue(recorded("particle combat_reborn:thin_sweep"));
		// Each kind gives its own sweep particle after 30 ticks of charge.
		assertEquals(18, zombie.f_19802_);
	}

	@Test
	void aChargedPickaxeHitWearsTheArmourTheTargetWears() {
		Game.fresh();
		hold("iron_combat_pickaxe");
		Main.run("spawn", "minecraft:zombie");
		Main.run("equip", "chest", "minecraft:iron_chestplate");
		Main.run("equip", "feet", "minecraft:iron_boots");
		LivingEntity zombie = Main.front("minecraft:zombie");
		swing(zombie, 30);
		// A full pickaxe swing adds exactly 1 damage to each worn piece.
		assertEquals(1, zombie.m_6844_(EquipmentSlot.CHEST).m_41773_());
		assertEquals(1, zombie.m_6844_(EquipmentSlot.FEET).m_41773_());
	}

	@Test
	void theDummysSpawnEggPlacesADummy() {
		Game.fresh();
		hold("dummy_spawn_egg");
		Main.run("use");
		assertNotNull(Main.front("combat_reborn:dummy"));
		// Using the egg places a dummy and consumes the only egg.
		assertTrue(Main.player.m_21205_().m_41619_());
	}

	@Test
	void aKnifeReleasedTooEarlyStaysAndAfterItsWindupIsThrownIntoTheDummy() {
		Game.fresh();
		hold("iron_throwing_knife");
		Main.run("spawn", "combat_reborn:dummy");
		LivingEntity dummy = Main.front("combat_reborn:dummy");
		useFor(5);
		// A 5-tick use leaves the knife in hand with the flag cleared and KnifeCharge at 0.
		assertEquals(1, Main.player.m_21205_().m_41613_());
		assertFalse(Game.vars(Main.player).KnifeCanUse);
		assertEquals(0, Game.vars(Main.player).KnifeCharge);
		useFor(20);
		Game.tick(10);
		// A 20-tick use throws the knife; the 10 extra ticks let it fly into the dummy.
		assertTrue(Main.player.m_21205_().m_41619_());
		assertTrue(dummy.m_21223_() < dummy.m_21233_());
		Game.config("ItemConfig.json", "ThrowingKnifeQuickChargeReduction", 5);
		hold("iron_throwing_knife");
		Main.run("enchant", "minecraft:quick_charge", "1");
		useFor(5);
		// With a reduction of 5 and Quick Charge, a 5-tick use is enough to throw.
		assertTrue(Main.player.m_21205_().m_41619_());
	}

	@Test
	void theWhetstoneRepairsADamagedToolAndWearsItself() {
		Game.fresh();
		ItemStack tool = whetTool(50);
		// One 20-tick use repairs 5 damage, from 50 down to 45.
		assertEquals(45, tool.m_41773_());
		useFor(10);
		// A 10-tick use repairs nothing; the whetstone has worn by 1 from the first use only.
		assertEquals(45, tool.m_41773_());
		assertEquals(1, Main.player.m_21206_().m_41773_());
		assertTrue(recorded("sound minecraft:block.grindstone.use"));
	}

	@Test
	void theWhetstoneSharpensAnUndamagedToolUpToItsCap() {
		Game.fresh();
		// One use sharpens by 13. Six uses would give 78, so the value stops at the cap of 62.5.
		assertEquals(13, whetTool(0).m_41783_().m_128459_("CRsharpened"));
		for (int i = 0; i < 5; i++)
			useFor(20);
		assertEquals(62.5, Main.player.m_21205_().m_41783_().m_128459_("CRsharpened"));
		assertTrue(recorded("action bar You cannot sharpen this item further"));
	}

	@Test
	void theWhetstoneRefusesANonToolAndSharpeningWhenSwitchedOff() {
		Game.fresh();
		Game.config("ItemConfig.json", "DoWhetDurability", false);
		// With DoWhetDurability off, no CRsharpened tag is written and the cap message appears at
		// once.
		assertFalse(whetTool(0).m_41783_().m_128441_("CRsharpened"));
		assertTrue(recorded("action bar You cannot sharpen this item further"));
		Main.run("hold", "minecraft:stick");
		useFor(20);
		assertTrue(recorded("action bar You cannot use a whetstone on this item"));
		// The refusals leave the whetstone undamaged.
		assertEquals(0, Main.player.m_21206_().m_41773_());
	}

	@Test
	void aMadeTabletCarriesModeAndSetAndTheShieldTabletTakesShieldEnchantments() {
		Game.fresh();
		ItemStack tablet = new ItemStack(ZaldaTiaModItems.ENCHANTMENT_TABLET.get());
		tablet.m_41678_(Main.level, Main.player, 1);
		// A tablet made through m_41678_ gets Mode 0 and a Set tag.
		assertEquals(0, tablet.m_41783_().m_128459_("Mode"));
		assertTrue(tablet.m_41783_().m_128441_("Set"));
		hold("shield_enchant_tablet");
		Main.run("enchant", "combat_reborn:retribution", "1");
		// The shield tablet takes retribution, a shield enchantment.
		assertTrue(Main.player.m_21205_().m_41793_());
	}

	@Test
	void theHeroismProjectileDiscardsItselfAfterItsDelay() {
		Game.fresh();
		hold("heroism_projectile");
		useFor(20);
		Game.tick(8);
		// The projectile is still present 8 ticks after the release tick, gone 2 ticks later, and
		// its removal plays the amethyst break sound.
		assertNotNull(projectile());
		Game.tick(2);
		assertNull(projectile());
		assertTrue(recorded("sound minecraft:block.amethyst_cluster.break"));
	}

	static Object projectile() {
		// Returns the first heroism projectile within 64 blocks of the player, or null when there
		// is none.
		return Main.level.m_6443_(net.minecraft.world.entity.Entity.class, Main.player.m_20191_().m_82400_(64), e -> e.m_6095_() == net.zaldatia.init.ZaldaTiaModEntities.HEROISM_PROJECTILE.get()).stream().findFirst().orElse(null);
	}
}
