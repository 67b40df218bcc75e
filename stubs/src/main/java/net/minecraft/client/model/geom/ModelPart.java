// Stand-in for the game (Minecraft/Forge/brigadier): baked model part (cuboids and children, offsets without rotation; the layer it was baked from). Not the real code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.RenderLog;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
	private final List<float[]> cubes;
	private final Map<String, ModelPart> children;
	private final PartPose pose;
	private ModelLayerLocation layer;

	public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
		this.cubes = cubes;
		this.children = children;
		this.pose = pose;
	}

	void bakedFrom(ModelLayerLocation layer) {
		this.layer = layer;
		for (ModelPart child : this.children.values())
			child.bakedFrom(layer);
	}

	public ModelPart m_171324_(String name) {
		ModelPart part = this.children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (buffer instanceof RenderLog.Buffers drawn && drawn.model == null)
			drawn.model = this.layer;
		poseStack.m_85836_();
		// Only the pose's offset is applied, divided by 16; no rotation is applied, unlike the
		// game's ModelPart, which also rotates by the pose's angles.
		poseStack.m_85837_(this.pose.x() / 16.0F, this.pose.y() / 16.0F, this.pose.z() / 16.0F);
		for (float[] c : this.cubes) {
			for (int corner = 0; corner < 8; corner++) {
				double[] v = poseStack.transform((corner & 1) == 0 ? c[0] / 16.0F : c[3] / 16.0F, (corner & 2) == 0 ? c[1] / 16.0F : c[4] / 16.0F, (corner & 4) == 0 ? c[2] / 16.0F : c[5] / 16.0F);
				buffer.m_5954_((float) v[0], (float) v[1], (float) v[2], red, green, blue, alpha, c[6], c[7], packedOverlay, packedLight, 0.0F, 1.0F, 0.0F);
			}
		}
		for (ModelPart child : this.children.values())
			child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}
}
