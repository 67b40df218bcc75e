/*
 * Draws the dummy entity with a standard humanoid model baked from a vanilla model layer. It
 * passes a shadow size of 0.5 to the parent renderer and uses one fixed combat_reborn texture.
 */
package net.zaldatia.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zaldatia.entity.DummyEntity;

public class DummyRenderer extends HumanoidMobRenderer<DummyEntity, HumanoidModel<DummyEntity>> {
	public DummyRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(DummyEntity entity) {
		return new ResourceLocation("combat_reborn:textures/entities/dummy.png");
	}
}
