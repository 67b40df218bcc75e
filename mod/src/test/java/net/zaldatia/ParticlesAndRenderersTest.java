/*
 * Checks that each particle type and entity type registered under the combat_reborn namespace
 * works on the client side. The particle test expects 22 particle types, each with a provider, and
 * after an axe attack a sweep particle drawn with its sprite. The entity test expects 8 entity
 * types, each rendered with a model and a texture under textures/entities. Neither frame may
 * contain a "missing texture" line.
 */
package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class ParticlesAndRenderersTest {
	@Test
	void everyParticleTypeOfTheModHasAProviderAndASweepIsDrawnWithTheSpriteOfItsDescription() {
		Game.fresh();
		int mine = 0;
		for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues())
			if (ForgeRegistries.PARTICLE_TYPES.getKey(type).m_135827_().equals("combat_reborn")) {
				assertTrue(Minecraft.m_91087_().f_91061_.hasProvider(type), ForgeRegistries.PARTICLE_TYPES.getKey(type).toString());
				mine++;
			}
		assertEquals(22, mine);
		Main.run("hold", "combat_reborn:iron_combat_axe");
		Main.run("spawn", "minecraft:zombie");
		Game.tick(30);
		Main.run("attack");
		List<String> lines = Minecraft.m_91087_().renderFrame();
		// The whole frame log is the failure message, so a missing sweep line shows what was drawn
		// instead.
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("particle AxeSweepParticle sprite combat_reborn:particle/axe_sweep ")), lines.toString());
		assertFalse(lines.stream().anyMatch(l -> l.startsWith("missing texture")), lines.toString());
	}

	@Test
	void everyEntityTypeOfTheModRendersWithItsModelAndAnExistingTexture() {
		Game.fresh();
		List<ResourceLocation> ids = ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(id -> id.m_135827_().equals("combat_reborn")).toList();
		assertEquals(8, ids.size());
		ids.forEach(id -> Main.run("spawn", id.toString()));
		List<String> lines = Minecraft.m_91087_().renderFrame();
		assertFalse(lines.stream().anyMatch(l -> l.startsWith("missing texture")), lines.toString());
		for (ResourceLocation id : ids)
			assertTrue(lines.stream().anyMatch(l -> l.startsWith("render " + id + " model=") && !l.contains("model=none") && l.contains("texture=combat_reborn:textures/entities/")), id.toString());
	}
}
