// Stand-in for the game (Minecraft/Forge/brigadier): an attribute with bounds. Not the real code.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
	private final double f_22305_;
	private final double f_22306_;

	public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
		super(descriptionId, defaultValue);
		this.f_22305_ = min;
		this.f_22306_ = max;
	}

	@Override
	public double m_6740_(double value) {
		return Double.isNaN(value) ? f_22305_ : Math.max(f_22305_, Math.min(f_22306_, value));
	}
}
