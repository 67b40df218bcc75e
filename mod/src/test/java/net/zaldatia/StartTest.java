/*
 * Checks start-up behaviour. It covers the four config files written on a first start and how the
 * content of VersionCheck.json decides whether the other configs are rewritten with defaults. It
 * also checks that the player's variables survive death and respawn and that
 * ZaldaTiaMod.queueServerWork runs a task on its tick. restart posts a new common setup event on
 * the mod event bus, which makes the config loading run again within the same game.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

class StartTest {
	static void restart() {
		FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
	}

	@Test
	void firstStartWritesTheFourConfigsWithTheirDefaults() throws Exception {
		Path config = Game.fresh().resolve("config/combat_reborn");
		for (String file : List.of("VersionCheck.json", "PlayerAbilities.json", "EnchantsConfig.json", "ItemConfig.json"))
			assertTrue(Files.exists(config.resolve(file)), file);
		assertTrue(Files.readString(config.resolve("VersionCheck.json")).contains("\"1.4.1\""));
		assertTrue(Files.readString(config.resolve("PlayerAbilities.json")).contains("\"DoBlocking\": true"));
		assertTrue(Files.readString(config.resolve("ItemConfig.json")).contains("\"ShieldEndlag\": 40"));
	}

	@Test
	void anOlderVersionRewritesTheConfigsAndACurrentEditedOneSurvives() throws Exception {
		Path config = Game.fresh().resolve("config/combat_reborn");
		Game.config("PlayerAbilities.json", "DoBlocking", false);
		restart();
		// The spacing tells the two cases apart: the edited value is matched as
		// "DoBlocking":false, the defaults as "DoBlocking": true.
		assertTrue(Files.readString(config.resolve("PlayerAbilities.json")).contains("\"DoBlocking\":false"));
		// An older version, 1.1.3, makes the next restart write default configs and the version
		// 1.4.1.
		Files.writeString(config.resolve("VersionCheck.json"), "{\"Version\": \"1.1.3\"}");
		restart();
		assertTrue(Files.readString(config.resolve("PlayerAbilities.json")).contains("\"DoBlocking\": true"));
		assertTrue(Files.readString(config.resolve("VersionCheck.json")).contains("\"1.4.1\""));
	}

	@Test
	void anEmptyOrKeylessVersionFileRewritesTheConfigsAndABrokenOneStillLoads() throws Exception {
		Path config = Game.fresh().resolve("config/combat_reborn");
		// An empty file and an object without a Version key are each expected to behave like an
		// old version.
		for (String version : List.of("", "{}")) {
			Game.config("PlayerAbilities.json", "DoBlocking", false);
			Files.writeString(config.resolve("VersionCheck.json"), version);
			restart();
			assertTrue(Files.readString(config.resolve("PlayerAbilities.json")).contains("\"DoBlocking\": true"));
			assertTrue(Files.readString(config.resolve("VersionCheck.json")).contains("\"1.4.1\""));
		}
		// Truncated JSON must not make setup throw; what gets written then is not checked.
		Files.writeString(config.resolve("VersionCheck.json"), "{\"Version\": ");
		assertDoesNotThrow(StartTest::restart);
	}

	@Test
	void thePlayersVariablesOutliveDeathAndRespawn() {
		Game.fresh();
		Main.run("sprint", "on");
		Game.tick(20);
		double momentum = Game.vars(Main.player).Momentum;
		assertTrue(momentum > 0);
		Main.run("hurt", "100");
		Main.run("respawn");
		assertEquals(20, Main.player.m_21223_());
		assertEquals(momentum, Game.vars(Main.player).Momentum);
	}

	@Test
	void queuedServerWorkRunsOnItsTickAndNotBefore() {
		Game.fresh();
		List<Integer> ran = new ArrayList<>();
		// The task is due after 3 ticks: it has not run after 2, it runs on the third, and it does
		// not run again over 3 more ticks.
		ZaldaTiaMod.queueServerWork(3, () -> ran.add(1));
		Game.tick(2);
		assertTrue(ran.isEmpty());
		Game.tick(1);
		assertEquals(List.of(1), ran);
		Game.tick(3);
		assertEquals(List.of(1), ran);
	}
}
