// Stand-in for the game (Minecraft/Forge/brigadier): Forge's RegistryObject: the object is made on first get() and kept. Not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private final Supplier<? extends T> supplier;
	private T value;

	RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
		this.id = id;
		this.supplier = supplier;
	}

	@Override
	public T get() {
		if (value == null)
			value = Objects.requireNonNull(supplier.get(), () -> "Registry object " + id + " supplied null");
		return value;
	}

	public ResourceLocation getId() {
		return id;
	}
}
