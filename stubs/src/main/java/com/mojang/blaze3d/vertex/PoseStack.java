// Stand-in for the game (Minecraft/Forge/brigadier): pose stack (translation and scale only). Not the real code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	/**
	 * Each entry holds only an offset and a scale, unlike the game's PoseStack, which keeps full
	 * matrices.
	 */
	private final Deque<double[]> poses = new ArrayDeque<>();

	public PoseStack() {
		this.poses.push(new double[]{0, 0, 0, 1, 1, 1});
	}

	public void m_85836_() {
		this.poses.push(this.poses.peek().clone());
	}

	public void m_85849_() {
		this.poses.pop();
	}

	public void m_85837_(double x, double y, double z) {
		double[] p = this.poses.peek();
		p[0] += x * p[3];
		p[1] += y * p[4];
		p[2] += z * p[5];
	}

	public void m_85841_(float x, float y, float z) {
		double[] p = this.poses.peek();
		p[3] *= x;
		p[4] *= y;
		p[5] *= z;
	}

	public double[] transform(double x, double y, double z) {
		double[] p = this.poses.peek();
		return new double[]{p[0] + x * p[3], p[1] + y * p[4], p[2] + z * p[5]};
	}
}
