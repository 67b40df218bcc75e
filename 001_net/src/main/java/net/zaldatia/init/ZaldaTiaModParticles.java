/*
 * Runs once on the client, during the mod-bus provider event, to pair every particle type from the
 * registry class with a factory from its matching particle class. Each pairing passes a method
 * reference, and the event calls it with that type's sprite set, so each particle class gets its
 * textures when it is built. The subscriber is limited to the client dist, so a dedicated server
 * never loads this class.
 */
package net.zaldatia.init;

import net.zaldatia.client.particle.AxeSweepParticle;
import net.zaldatia.client.particle.BlockParticleParticle;
import net.zaldatia.client.particle.BluntSweepParticle;
import net.zaldatia.client.particle.HeroismSparkParticle;
import net.zaldatia.client.particle.LethalityParticleParticle;
import net.zaldatia.client.particle.ParrySparkParticle;
import net.zaldatia.client.particle.PickaxeSweepParticle;
import net.zaldatia.client.particle.SnipSweepParticle;
import net.zaldatia.client.particle.SnowflakeParticle;
import net.zaldatia.client.particle.SoulBurnParticle;
import net.zaldatia.client.particle.ThinSweepParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldaTiaModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// Calling get() is fine here because particle types are registered before this event
		// fires. A type left out of this list has no provider and cannot be drawn.
		event.registerSpriteSet(ZaldaTiaModParticleTypes.PICKAXE_SWEEP.get(), PickaxeSweepParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.BLUNT_SWEEP.get(), BluntSweepParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.THIN_SWEEP.get(), ThinSweepParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.SNIP_SWEEP.get(), SnipSweepParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.SOUL_BURN.get(), SoulBurnParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.SNOWFLAKE.get(), SnowflakeParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.PARRY_SPARK.get(), ParrySparkParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.BLOCK_PARTICLE.get(), BlockParticleParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.LETHALITY_PARTICLE.get(), LethalityParticleParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.HEROISM_SPARK.get(), HeroismSparkParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.AXE_SWEEP.get(), AxeSweepParticle::provider);
	}
}
