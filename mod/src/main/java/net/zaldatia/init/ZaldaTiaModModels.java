/*
 * Registers two model layer definitions on the client only, mapping each model's LAYER_LOCATION to
 * its createBodyLayer method. Renderers can then bake those layers by location.
 */
package net.zaldatia.init;

import net.zaldatia.client.model.ModelHolyCombatShovel_Converted;
import net.zaldatia.client.model.ModelThrowingKnife;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldaTiaModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelHolyCombatShovel_Converted.LAYER_LOCATION, ModelHolyCombatShovel_Converted::createBodyLayer);
		event.registerLayerDefinition(ModelThrowingKnife.LAYER_LOCATION, ModelThrowingKnife::createBodyLayer);
	}
}
