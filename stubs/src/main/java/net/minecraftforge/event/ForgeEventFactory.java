// Stand-in for the game (Minecraft/Forge/brigadier): Forge's hook that gathers an entity's capabilities through AttachCapabilitiesEvent. Not the real code.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import java.util.Map;

public class ForgeEventFactory {
	/**
	 * Returns the plain map; Forge gives a dispatcher, or null when nothing is attached.
	 */
	public static Map<ResourceLocation, ICapabilityProvider> gatherCapabilities(Entity entity) {
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, entity);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getCapabilities();
	}
}
