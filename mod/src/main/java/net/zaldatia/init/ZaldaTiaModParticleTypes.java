/*
 * Declares the mod's custom particle types: a DeferredRegister bound to the particle-type registry
 * under the combat_reborn namespace, and one RegistryObject handle for each particle, each built
 * as a SimpleParticleType. The handles are filled only after REGISTRY has been attached to the mod
 * event bus and the registry event fires. ZaldaTiaModParticles then reads these handles to attach
 * a client renderer to each type.
 */
package net.zaldatia.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZaldaTiaModParticleTypes {
	/**
	 * Every register call below adds to this one DeferredRegister, so each name must be unique
	 * within combat_reborn, and DeferredRegister rejects a repeated name. The full id of each
	 * entry is combat_reborn:<name>, for example combat_reborn:pickaxe_sweep.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "combat_reborn");
	/**
	 * The lambda is a supplier, not an instance: the SimpleParticleType is built only when the
	 * registry event runs, and get() on this handle before then fails. The true argument is the
	 * type's override-limiter flag, so spawns of this type bypass the client's particle-setting
	 * and distance checks.
	 */
	public static final RegistryObject<SimpleParticleType> PICKAXE_SWEEP = REGISTRY.register("pickaxe_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> BLUNT_SWEEP = REGISTRY.register("blunt_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> THIN_SWEEP = REGISTRY.register("thin_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SNIP_SWEEP = REGISTRY.register("snip_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SOUL_BURN = REGISTRY.register("soul_burn", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SNOWFLAKE = REGISTRY.register("snowflake", () -> new SimpleParticleType(true));
	/**
	 * This is one of three types built with false, along with LETHALITY_PARTICLE and BLOOD_POP.
	 * Their spawns stay subject to the client's particle setting and distance checks, so they can
	 * be dropped on reduced settings or when far from the camera.
	 */
	public static final RegistryObject<SimpleParticleType> PARRY_SPARK = REGISTRY.register("parry_spark", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOCK_PARTICLE = REGISTRY.register("block_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> LETHALITY_PARTICLE = REGISTRY.register("lethality_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEROISM_SPARK = REGISTRY.register("heroism_spark", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> AXE_SWEEP = REGISTRY.register("axe_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> AFTERCUT_SWEEP = REGISTRY.register("aftercut_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> BLOOD_POP = REGISTRY.register("blood_pop", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> REPULSION_SPARK = REGISTRY.register("repulsion_spark", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> RETRIBUTION_SPARK = REGISTRY.register("retribution_spark", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> RETRIBUTION_SPARK_ALTERNATIVE = REGISTRY.register("retribution_spark_alternative", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> RETRIBUTION_AURA = REGISTRY.register("retribution_aura", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SMALL_BLUNT_SWEEP = REGISTRY.register("small_blunt_sweep", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> ENCUMBRANCE_PARTICLE = REGISTRY.register("encumbrance_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> HOLY_FLAME = REGISTRY.register("holy_flame", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> HEROISM_HIT_SPARK = REGISTRY.register("heroism_hit_spark", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> HEROISM_LARGE_SPARK = REGISTRY.register("heroism_large_spark", () -> new SimpleParticleType(true));
}
