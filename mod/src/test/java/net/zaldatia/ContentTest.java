/*
 * Checks mod content mostly through printed output. run captures what Main.run writes, and the
 * tests compare those lines for enchanting results, the Arcanum command, the creative tab and a
 * tooltip. Other checks read the main-hand stack's enchantment ids, or an item property of the
 * enchantment tablet.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

class ContentTest {
	/**
	 * System.out is redirected only for the one command. The finally restores the old stream even
	 * if the command throws, so later output is not swallowed.
	 */
	static String run(String... command) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			Main.run(command);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	static List<String> enchantments() {
		// Returns description ids such as enchantment.combat_reborn.frost_aspect, in the order the
		// helper's map yields them; a stack with no enchantments gives an empty list.
		return EnchantmentHelper.m_44831_(Main.player.m_21205_()).keySet().stream().map(e -> e.m_44704_()).toList();
	}

	@Test
	void aModEnchantmentGoesOnTheItemsItsTagsNameAndNoOther() {
		Game.fresh();
		run("hold", "combat_reborn:diamond_combat_hoe");
		// A successful enchant prints a line starting with enchanted; a refusal prints one
		// starting with refused.
		assertTrue(run("enchant", "combat_reborn:frost_aspect", "1").startsWith("enchanted"));
		assertEquals(List.of("enchantment.combat_reborn.frost_aspect"), enchantments());
		run("hold", "minecraft:bow");
		assertTrue(run("enchant", "combat_reborn:frost_aspect", "1").startsWith("refused"));
		// The list is empty because the bow is a newly held stack and the refused enchant added
		// nothing to it.
		assertEquals(List.of(), enchantments());
	}

	@Test
	void twoAspectEnchantmentsRefuseEachOther() {
		Game.fresh();
		run("hold", "combat_reborn:iron_combat_axe");
		run("enchant", "combat_reborn:frost_aspect", "1");
		// The exact refusal text names the conflicting enchantment already on the stack. Holding a
		// new axe afterwards gives a clean stack to try the reverse order.
		assertEquals("refused: combat_reborn:earth_aspect is incompatible with [combat_reborn:frost_aspect]\n", run("enchant", "combat_reborn:earth_aspect", "1"));
		run("hold", "combat_reborn:iron_combat_axe");
		run("enchant", "combat_reborn:earth_aspect", "1");
		assertTrue(run("enchant", "combat_reborn:frost_aspect", "1").startsWith("refused"));
	}

	@Test
	void arcanumByAnOperatorEnchantsTheHeldItemWithTheSeventeen() {
		Game.fresh();
		run("hold", "combat_reborn:netherite_combat_axe");
		// An operator's Arcanum prints nothing at all; the 17 enchantments include
		// Enchantments.f_44977_ at level 5.
		assertEquals("", run("command", "Arcanum"));
		assertEquals(17, enchantments().size());
		assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44977_, Main.player.m_21205_()));
	}

	@Test
	void arcanumBelowLevelThreeIsAnUnknownCommandAndChangesNothing() {
		Game.fresh();
		// At permission level 0 the command reads as unknown, and the held stack stays
		// unenchanted.
		Main.player.permissionLevel = 0;
		run("hold", "combat_reborn:netherite_combat_axe");
		assertTrue(run("command", "Arcanum").startsWith("message Unknown or incomplete command"));
		assertFalse(Main.player.m_21205_().m_41793_());
	}

	@Test
	void theTabListsTheModsItems() {
		Game.fresh();
		String tab = run("tab");
		// The tab listing begins with the count and id of its first entry, and must contain no ids
		// from the minecraft namespace.
		assertTrue(tab.startsWith("Combat Reborn: [1 combat_reborn:wooden_combat_shovel"), tab);
		assertTrue(tab.contains("combat_reborn:golden_throwing_knives") && tab.contains("combat_reborn:whetstone"));
		assertFalse(tab.contains("minecraft:"));
	}

	@Test
	void aSharpenedToolsTooltipShowsItsSharpnessOutOfTheConfiguredShare() {
		Game.fresh();
		Game.config("ItemConfig.json", "MaxWhetDurabilityPercentage", 0.5);
		run("hold", "combat_reborn:iron_combat_axe");
		assertFalse(run("tooltip").contains("Whet Durability"));
		Main.player.m_21205_().m_41784_().m_128347_("CRsharpened", 40);
		// 125 is the configured 0.5 share of the iron tier's 250 durability. The line shows the
		// stored 40 against it, with formatting codes before each part.
		assertEquals("Iron Combat Axe\n\u00A77Whet Durability:\n \u00A7940 / 125\n", run("tooltip"));
	}

	@Test
	void curseOfEncumbranceGoesOnMeleeWeaponsOnly() {
		Game.fresh();
		run("hold", "minecraft:iron_sword");
		assertTrue(run("enchant", "combat_reborn:curse_of_encumbrance", "1").startsWith("enchanted"));
		run("hold", "combat_reborn:iron_throwing_knife");
		// Curse of encumbrance is refused on the throwing knife while the sword takes it.
		assertTrue(run("enchant", "combat_reborn:curse_of_encumbrance", "1").startsWith("refused"));
	}

	@Test
	void theTabletLooksEnchantedOnlyOnceEnchanted() {
		Game.fresh();
		ItemStack tablet = new ItemStack(ZaldaTiaModItems.ENCHANTMENT_TABLET.get());
		var property = ItemProperties.m_117829_(tablet.m_41720_(), new ResourceLocation("combat_reborn:enchantment_tablet_enchanttabletisenchanted"));
		// The tablet property reads 0 on a plain stack and 1 once any enchantment is applied; a
		// null level is passed here.
		assertEquals(0f, property.m_142187_(tablet, null, Main.player, 0));
		tablet.m_41663_(Enchantments.f_44977_, 1);
		assertEquals(1f, property.m_142187_(tablet, null, Main.player, 0));
	}
}
