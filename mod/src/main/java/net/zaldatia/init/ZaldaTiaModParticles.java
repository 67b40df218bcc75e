/*
 * Binds a client-side renderer factory to each particle type declared in ZaldaTiaModParticleTypes,
 * so that spawning one of those types on the client produces a visible particle. Forge calls
 * registerParticles during client setup on the mod event bus. Each line pairs a registered type
 * with the provider method of its particle class, and Forge supplies the sprite set loaded for
 * that type's id. All 22 types from ZaldaTiaModParticleTypes are paired here, in the same order
 * they are declared.
 */
package net.zaldatia.init;

import net.zaldatia.client.particle.AftercutSweepParticle;
import net.zaldatia.client.particle.AxeSweepParticle;
import net.zaldatia.client.particle.BlockParticleParticle;
import net.zaldatia.client.particle.BloodPopParticle;
import net.zaldatia.client.particle.BluntSweepParticle;
import net.zaldatia.client.particle.EncumbranceParticleParticle;
import net.zaldatia.client.particle.HeroismHitSparkParticle;
import net.zaldatia.client.particle.HeroismLargeSparkParticle;
import net.zaldatia.client.particle.HeroismSparkParticle;
import net.zaldatia.client.particle.HolyFlameParticle;
import net.zaldatia.client.particle.LethalityParticleParticle;
import net.zaldatia.client.particle.ParrySparkParticle;
import net.zaldatia.client.particle.PickaxeSweepParticle;
import net.zaldatia.client.particle.RepulsionSparkParticle;
import net.zaldatia.client.particle.RetributionAuraParticle;
import net.zaldatia.client.particle.RetributionSparkAlternativeParticle;
import net.zaldatia.client.particle.RetributionSparkParticle;
import net.zaldatia.client.particle.SmallBluntSweepParticle;
import net.zaldatia.client.particle.SnipSweepParticle;
import net.zaldatia.client.particle.SnowflakeParticle;
import net.zaldatia.client.particle.SoulBurnParticle;
import net.zaldatia.client.particle.ThinSweepParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this class, and the net.zaldatia.client.particle classes it references, from
 * loading on a dedicated server. The MOD bus is required because RegisterParticleProvidersEvent is
 * posted there, not on the game bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldaTiaModParticles {
	/**
	 * This handler runs after the registries are filled, so each .get() returns a live type;
	 * calling it any earlier would fail. registerSpriteSet takes a factory that receives a
	 * SpriteSet and returns the ParticleProvider that builds each particle instance. The SpriteSet
	 * holds the frames listed in assets/combat_reborn/particles/<name>.json.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// Each provider method reference must fit the sprite-set factory shape: it takes a
		// SpriteSet and returns a ParticleProvider for SimpleParticleType. If a type is left
		// without a provider here, spawning it on the client creates no particle.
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
		event.registerSpriteSet(ZaldaTiaModParticleTypes.AFTERCUT_SWEEP.get(), AftercutSweepParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.BLOOD_POP.get(), BloodPopParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.REPULSION_SPARK.get(), RepulsionSparkParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.RETRIBUTION_SPARK.get(), RetributionSparkParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.RETRIBUTION_SPARK_ALTERNATIVE.get(), RetributionSparkAlternativeParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.RETRIBUTION_AURA.get(), RetributionAuraParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.SMALL_BLUNT_SWEEP.get(), SmallBluntSweepParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.ENCUMBRANCE_PARTICLE.get(), EncumbranceParticleParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.HOLY_FLAME.get(), HolyFlameParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.HEROISM_HIT_SPARK.get(), HeroismHitSparkParticle::provider);
		event.registerSpriteSet(ZaldaTiaModParticleTypes.HEROISM_LARGE_SPARK.get(), HeroismLargeSparkParticle::provider);
	}
}
