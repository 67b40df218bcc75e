/*
 * Declares the mod's eleven enchantments in one Forge deferred register under the combat_reborn
 * namespace, giving ids such as combat_reborn:lethality. Each supplier calls a no-argument
 * constructor, and none runs until REGISTRY is attached to the mod event bus and the registry
 * event fires; only then do the RegistryObject fields resolve. The enchantment classes read these
 * fields back, such as HEROISM in the lethality check and FRACTURING_EDGE and SEISMIC_EDGE in the
 * swift edge check, so those reads must come after registration.
 */
package net.zaldatia.init;

import net.zaldatia.enchantment.EarthAspectEnchantment;
import net.zaldatia.enchantment.EarthenEnchantment;
import net.zaldatia.enchantment.FracturingEdgeEnchantment;
import net.zaldatia.enchantment.FreezeEnchantment;
import net.zaldatia.enchantment.FrostAspectEnchantment;
import net.zaldatia.enchantment.GaleAspectEnchantment;
import net.zaldatia.enchantment.GustEnchantment;
import net.zaldatia.enchantment.HeroismEnchantment;
import net.zaldatia.enchantment.LethalityEnchantment;
import net.zaldatia.enchantment.SeismicEdgeEnchantment;
import net.zaldatia.enchantment.SwiftEdgeEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZaldaTiaModEnchantments {
	/**
	 * This namespace forms the prefix of every id below, so changing it changes the id of all
	 * eleven entries.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "combat_reborn");
	public static final RegistryObject<Enchantment> FRACTURING_EDGE = REGISTRY.register("fracturing_edge", () -> new FracturingEdgeEnchantment());
	public static final RegistryObject<Enchantment> SWIFT_EDGE = REGISTRY.register("swift_edge", () -> new SwiftEdgeEnchantment());
	public static final RegistryObject<Enchantment> SEISMIC_EDGE = REGISTRY.register("seismic_edge", () -> new SeismicEdgeEnchantment());
	public static final RegistryObject<Enchantment> GALE_ASPECT = REGISTRY.register("gale_aspect", () -> new GaleAspectEnchantment());
	public static final RegistryObject<Enchantment> EARTH_ASPECT = REGISTRY.register("earth_aspect", () -> new EarthAspectEnchantment());
	public static final RegistryObject<Enchantment> FROST_ASPECT = REGISTRY.register("frost_aspect", () -> new FrostAspectEnchantment());
	public static final RegistryObject<Enchantment> FREEZE = REGISTRY.register("freeze", () -> new FreezeEnchantment());
	public static final RegistryObject<Enchantment> GUST = REGISTRY.register("gust", () -> new GustEnchantment());
	public static final RegistryObject<Enchantment> EARTHEN = REGISTRY.register("earthen", () -> new EarthenEnchantment());
	public static final RegistryObject<Enchantment> LETHALITY = REGISTRY.register("lethality", () -> new LethalityEnchantment());
	public static final RegistryObject<Enchantment> HEROISM = REGISTRY.register("heroism", () -> new HeroismEnchantment());
}
