/*
 * Checks which HUD textures the overlays draw by rendering a frame and reading its log lines.
 * drawn filters those lines for blits of one texture family under combat_reborn:textures/screens
 * and returns the names in drawing order. The tests set up state through Main.run, Game.tick and
 * Game.config and compare the drawn names with the player's variables. The last test reads overlay
 * sources from disk and checks that each texture they bind is on the class path.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

class OverlayTest {
	/** The frames of one overlay family drawn in one frame, in drawing order (critoverlay3, shield2, bar...). */
	static List<String> drawn(String family) {
		List<String> names = new ArrayList<>();
		for (String line : Minecraft.m_91087_().renderFrame()) {
			// The family is inserted into the pattern as is, and the [a-z0-9]* suffix catches
			// names such as critoverlay3 or barempty.
			Matcher m = Pattern.compile("blit combat_reborn:textures/screens/(" + family + "[a-z0-9]*)\\.png at .*").matcher(line);
			if (m.matches())
				names.add(m.group(1));
		}
		return names;
	}

	static void specialCritical() {
		Main.run("hold", "combat_reborn:iron_combat_axe");
		Main.run("spawn", "minecraft:zombie");
		Game.tick(30);
		Main.run("jump");
		Main.run("attack");
	}

	@Test
	void afterASpecialCriticalTheCritOverlayDrawsUpToTheFrameOfTheCooldownLeft() {
		Game.fresh();
		specialCritical();
		Game.tick(20);
		var v = Game.vars(Main.player);
		assertTrue(v.CriticalCooldown > 0 && v.CriticalCooldown < v.MaxCriticalCooldown);
		List<String> expected = new ArrayList<>(List.of("critoverlay1"));
		// Frame n is expected when the cooldown is at most MaxCriticalCooldown / 30 * (30 - n), so
		// fewer frames qualify as the cooldown grows; at cooldown 0 all 30 qualify, the count a
		// fresh game draws below.
		for (int n = 2; n <= 30; n++)
			if (v.CriticalCooldown <= v.MaxCriticalCooldown / 30 * (30 - n))
				expected.add("critoverlay" + n);
		// Fewer than 30 makes sure the cooldown really hid some frames, so the comparison
		// exercises the cut-off.
		assertTrue(expected.size() < 30);
		assertEquals(expected, drawn("critoverlay"));
	}

	@Test
	void withoutSpecialCriticalsNeitherCritFramesNorCrystalAreDrawn() {
		Game.fresh();
		assertEquals(30, drawn("critoverlay").size());
		Game.config("PlayerAbilities.json", "DoSpecialCriticals", false);
		specialCritical();
		assertEquals(List.of(), drawn("critoverlay"));
		assertEquals(List.of(), drawn("flourishcrystal"));
	}

	@Test
	void duringABlockCooldownTheShieldFramesFollowBlockCooldownNotTheCritCooldown() {
		Game.fresh();
		Game.tick(5);
		Main.run("key", "block", "down");
		Game.tick(5);
		Main.run("key", "block", "up");
		Game.tick(2);
		var v = Game.vars(Main.player);
		assertEquals(0, v.CriticalCooldown);
		// BlockCooldown must lie above 28/31 and at most 29/31 of its maximum, the band expected
		// to draw shield1 and shield2, while CriticalCooldown is 0, so those frames can only come
		// from BlockCooldown.
		assertTrue(v.BlockCooldown > v.MaxBlockCooldown / 31 * 28 && v.BlockCooldown <= v.MaxBlockCooldown / 31 * 29);
		assertEquals(List.of("shield1", "shield2"), drawn("shield"));
	}

	@Test
	void shieldFramesHideWithAShieldInHandOrBlockingSwitchedOff() {
		Game.fresh();
		Main.run("hold", "minecraft:shield", "offhand");
		assertEquals(List.of(), drawn("shield"));
		Main.run("hold", "minecraft:stick", "offhand");
		assertEquals(31, drawn("shield").size());
		Game.config("PlayerAbilities.json", "DoBlocking", false);
		assertEquals(List.of(), drawn("shield"));
	}

	@Test
	void theFlourishBarShowsTheCountersStep() {
		Game.fresh();
		Main.run("hold", "minecraft:iron_sword");
		assertEquals(List.of("barempty"), drawn("bar"));
		for (int i = 0; i < 2; i++) {
			Main.run("spawn", "minecraft:zombie");
			Game.tick(20);
			Main.run("attack");
		}
		assertEquals(1, Game.vars(Main.player).FlourishCounter);
		assertEquals(List.of("barempty", "baronefull"), drawn("bar"));
	}

	@Test
	void everyTextureAnOverlayBindsExists() throws Exception {
		List<String> textures = new ArrayList<>();
		// Paths are resolved from the parent of the working directory, so the test must run from a
		// folder beside mod.
		for (String file : List.of("mod/src/main/java/net/mcreator/zaldatia/client/screens/CritoverlayOverlay.java",
				"mod/src/main/java/net/mcreator/zaldatia/client/screens/BlockingOverlayOverlay.java",
				"mod/src/main/java/net/mcreator/zaldatia/client/screens/FlourishCrystalOverlay.java",
				"mod/src/main/java/net/zaldatia/client/screens/FlourishOverlayOverlay.java")) {
			// Only textures bound with m_157456_ at index 0 from a combat_reborn ResourceLocation
			// literal are found; the count above 70 checks that the pattern still matches the
			// sources.
			Matcher m = Pattern.compile("m_157456_\\(0, new ResourceLocation\\(\"combat_reborn:([^\"]+)\"\\)\\)").matcher(Files.readString(Path.of("..", file)));
			while (m.find())
				textures.add(m.group(1));
		}
		assertTrue(textures.size() > 70);
		for (String texture : textures)
			assertNotNull(getClass().getClassLoader().getResource("assets/combat_reborn/" + texture), texture);
	}
}
