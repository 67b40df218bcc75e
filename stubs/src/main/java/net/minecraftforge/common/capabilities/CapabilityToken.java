// Stand-in for the game (Minecraft/Forge/brigadier): Forge's type token for capabilities: new CapabilityToken<T>(){} names T. Not the real code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
	protected final String getType() {
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
	}
}
