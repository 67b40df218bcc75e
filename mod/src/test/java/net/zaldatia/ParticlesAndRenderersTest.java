package net.zaldatia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.zaldatia.client.particle.AxeSweepParticle;
import net.zaldatia.entity.IronThrowingKnifeEntity;

class ParticlesAndRenderersTest {
	@Test
	void everyParticleTypeOfTheModHasAProvider() {
		Game.fresh();
		int mine = 0;
		for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues())
			if (ForgeRegistries.PARTICLE_TYPES.getKey(type).m_135827_().equals("combat_reborn")) {
				assertTrue(Minecraft.m_91087_().f_91061_.hasProvider(type), ForgeRegistries.PARTICLE_TYPES.getKey(type).toString());
				mine++;
			}
		assertEquals(22, mine);
	}

	@Test
	void aCombatAxeHitSendsASweepParticleThatIsGoneAfterItsLifetime() {
		Game.fresh();
		Main.run("hold", "combat_reborn:iron_combat_axe");
		Main.run("spawn", "minecraft:zombie");
		Game.tick(30);
		List<Particle> before = List.copyOf(Minecraft.m_91087_().f_91061_.live());
		Main.run("attack");
		Particle sweep = Minecraft.m_91087_().f_91061_.live().stream().filter(p -> !before.contains(p)).findFirst().orElseThrow();
		assertInstanceOf(AxeSweepParticle.class, sweep);
		String line = Minecraft.m_91087_().renderFrame().stream().filter(l -> l.startsWith("particle AxeSweepParticle sprite combat_reborn:particle/axe_sweep")).findFirst().orElseThrow();
		int lifetime = Integer.parseInt(line.substring(line.lastIndexOf('/') + 1));
		Game.tick(lifetime);
		assertTrue(Minecraft.m_91087_().f_91061_.live().contains(sweep));
		Game.tick(1);
		assertFalse(Minecraft.m_91087_().f_91061_.live().contains(sweep));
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

	@Test
	void aThrownKnifeInFlightIsRenderedWithItsModel() {
		Game.fresh();
		Main.run("hold", "combat_reborn:iron_throwing_knife");
		Main.run("use");
		Game.tick(15);
		Main.run("release");
		Game.tick(2);
		String line = Minecraft.m_91087_().renderFrame().stream().filter(l -> l.startsWith("render combat_reborn:iron_throwing_knife ")).findFirst().orElseThrow();
		assertTrue(line.contains("model=combat_reborn:modelthrowingknife#main texture=combat_reborn:textures/entities/iron_throwing_knife.png"), line);
		assertEquals(1, Main.level.m_6443_(IronThrowingKnifeEntity.class, Main.player.m_20191_().m_82400_(32), e -> e.m_20184_().m_82553_() > 1).size());
	}
}
