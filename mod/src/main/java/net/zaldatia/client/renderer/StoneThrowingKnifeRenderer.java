/*
 * Draws the stone throwing knife entity with the throwing-knife model layer, which is baked once
 * when the renderer is constructed. On each render call it picks a buffer for the texture below,
 * draws the model with a white, fully opaque tint and the default overlay, and then lets the
 * parent renderer do its own drawing.
 */
package net.zaldatia.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.zaldatia.client.model.ModelThrowingKnife;
import net.zaldatia.entity.StoneThrowingKnifeEntity;

public class StoneThrowingKnifeRenderer extends EntityRenderer<StoneThrowingKnifeEntity> {
	/**
	 * Static, so every renderer instance shares one location, and the texture getter returns it
	 * for any knife.
	 */
	private static final ResourceLocation texture = new ResourceLocation("combat_reborn:textures/entities/stone_throwing_knife.png");
	private final ModelThrowingKnife<StoneThrowingKnifeEntity> model;

	public StoneThrowingKnifeRenderer(EntityRendererProvider.Context context) {
		super(context);
		model = new ModelThrowingKnife<>(context.m_174023_(ModelThrowingKnife.LAYER_LOCATION));
	}

	@Override
	public void m_7392_(StoneThrowingKnifeEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		VertexConsumer vb = bufferIn.m_6299_(RenderType.m_110446_(this.m_5478_(entityIn)));
		// The push and pop bracket the model draw, so any transform added between them cannot leak
		// into the parent call that follows.
		poseStack.m_85836_();
		model.m_7695_(poseStack, vb, packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 1);
		poseStack.m_85849_();
		super.m_7392_(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation m_5478_(StoneThrowingKnifeEntity entity) {
		return texture;
	}
}
