// Stand-in for the game (Minecraft/Forge/brigadier): an entity attribute. Not the real code.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double f_22078_;
	private boolean f_22079_;
	private final String f_22080_;

	protected Attribute(String descriptionId, double defaultValue) {
		this.f_22078_ = defaultValue;
		this.f_22080_ = descriptionId;
	}

	public double m_22082_() {
		return f_22078_;
	}

	public Attribute m_22084_(boolean syncable) {
		this.f_22079_ = syncable;
		return this;
	}

	public double m_6740_(double value) {
		return value;
	}

	public String m_22087_() {
		return f_22080_;
	}
}
