/*
 * Declares a penetration attribute under the combat_reborn namespace and attaches its deferred
 * register to the mod event bus during mod construction. It then adds the attribute to an entity
 * type when entity attributes are modified.
 */
package net.zaldatia.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZaldaTiaModAttributes {
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "combat_reborn");
	/**
	 * The attribute starts at 0, and RangedAttribute clamps it to the range 0 to 100.
	 */
	public static final RegistryObject<Attribute> PENETRATION = ZaldaTiaModAttributes.ATTRIBUTES.register("penetration",
			() -> new RangedAttribute("attribute.combat_reborn.penetration", 0.0D, 0.0D, 100.0D).m_22084_(true));

	@SubscribeEvent
	public static void register(FMLConstructModEvent event) {
		// The register is hooked up inside enqueued work rather than directly in the handler body.
		event.enqueueWork(() -> {
			ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
		});
	}

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// PENETRATION.get() only works once the register has been attached and fired, which the
		// construct handler above arranges.
		event.add(EntityType.f_20532_, PENETRATION.get());
		event.add(EntityType.f_20532_, PENETRATION.get());
	}
}
