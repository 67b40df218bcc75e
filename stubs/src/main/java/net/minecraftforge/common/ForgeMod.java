// Stand-in for the game (Minecraft/Forge/brigadier): Forge's own attributes (entity reach, also known as attack range), registered like a mod's. Not the real code.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "forge");
	public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach", () -> new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D).m_22084_(true));
	/** Forge 1.19.4's name of the player's attack reach, which Forge 1.20.1 calls ENTITY_REACH: one attribute. */
	public static final RegistryObject<Attribute> ATTACK_RANGE = ENTITY_REACH;
}
