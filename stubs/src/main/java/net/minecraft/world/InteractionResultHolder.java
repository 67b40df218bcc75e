// Stand-in for the game (Minecraft/Forge/brigadier): a use result with its object. Not the real code.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final InteractionResult f_19083_;
	private final T f_19084_;

	public InteractionResultHolder(InteractionResult result, T object) {
		this.f_19083_ = result;
		this.f_19084_ = object;
	}

	public InteractionResult m_19089_() {
		return f_19083_;
	}

	public T m_19095_() {
		return f_19084_;
	}

	public static <T> InteractionResultHolder<T> m_19090_(T object) {
		return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
	}

	public static <T> InteractionResultHolder<T> m_19096_(T object) {
		return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
	}

	public static <T> InteractionResultHolder<T> m_19098_(T object) {
		return new InteractionResultHolder<>(InteractionResult.PASS, object);
	}

	public static <T> InteractionResultHolder<T> m_19100_(T object) {
		return new InteractionResultHolder<>(InteractionResult.FAIL, object);
	}
}
