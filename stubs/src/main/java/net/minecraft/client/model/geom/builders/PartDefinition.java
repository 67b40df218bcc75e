// Stand-in for the game (Minecraft/Forge/brigadier): part definition tree. Not the real code.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PartDefinition {
	private final List<float[]> cubes;
	private final PartPose pose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<float[]> cubes, PartPose pose) {
		this.cubes = cubes;
		this.pose = pose;
	}

	public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition child = new PartDefinition(cubes.cubes, pose);
		this.children.put(name, child);
		return child;
	}

	public ModelPart m_171583_(int texWidth, int texHeight) {
		List<float[]> baked = new ArrayList<>();
		for (float[] c : this.cubes)
			baked.add(new float[]{c[0], c[1], c[2], c[3], c[4], c[5], c[6] / texWidth, c[7] / texHeight});
		Map<String, ModelPart> parts = new LinkedHashMap<>();
		this.children.forEach((name, child) -> parts.put(name, child.m_171583_(texWidth, texHeight)));
		return new ModelPart(baked, parts, this.pose);
	}
}
