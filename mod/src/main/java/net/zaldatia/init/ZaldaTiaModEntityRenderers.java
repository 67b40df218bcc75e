/*
 * Binds each of eight mod entity types to its renderer when the client fires the
 * renderer-registration event. The subscription is limited to the client distribution, so this
 * handler is not subscribed on a dedicated server. Every entry pairs a registry object from
 * ZaldaTiaModEntities with a renderer constructor.
 */
package net.zaldatia.init;

import net.zaldatia.client.renderer.DiamondThrowingKnifeRenderer;
import net.zaldatia.client.renderer.DummyRenderer;
import net.zaldatia.client.renderer.GoldenThrowingKnivesRenderer;
import net.zaldatia.client.renderer.HeroismProjectileRenderer;
import net.zaldatia.client.renderer.IronThrowingKnifeRenderer;
import net.zaldatia.client.renderer.NetheriteThrowingKnifeRenderer;
import net.zaldatia.client.renderer.StoneThrowingKnifeRenderer;
import net.zaldatia.client.renderer.WoodenThrowingKnifeRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldaTiaModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each renderer is passed as a constructor reference, so the event builds the instance
		// later with its own context. Each .get() needs its entity type to be registered already
		// by the time this event fires, or it throws instead of returning a type.
		event.registerEntityRenderer(ZaldaTiaModEntities.WOODEN_THROWING_KNIFE.get(), WoodenThrowingKnifeRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.STONE_THROWING_KNIFE.get(), StoneThrowingKnifeRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.IRON_THROWING_KNIFE.get(), IronThrowingKnifeRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.GOLDEN_THROWING_KNIVES.get(), GoldenThrowingKnivesRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.DIAMOND_THROWING_KNIFE.get(), DiamondThrowingKnifeRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.NETHERITE_THROWING_KNIFE.get(), NetheriteThrowingKnifeRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.DUMMY.get(), DummyRenderer::new);
		event.registerEntityRenderer(ZaldaTiaModEntities.HEROISM_PROJECTILE.get(), HeroismProjectileRenderer::new);
	}
}
