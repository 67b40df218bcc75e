/*
 * Registers the mod's two mob effects, shattered and tarnished, in a Forge deferred register under
 * combat_reborn. Each effect is created by its supplier only when that register runs on the mod
 * event bus, and the fields resolve after that.
 */
package net.zaldatia.init;

import net.zaldatia.potion.ShatteredMobEffect;
import net.zaldatia.potion.TarnishedMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZaldaTiaModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "combat_reborn");
	public static final RegistryObject<MobEffect> SHATTERED = REGISTRY.register("shattered", () -> new ShatteredMobEffect());
	public static final RegistryObject<MobEffect> TARNISHED = REGISTRY.register("tarnished", () -> new TarnishedMobEffect());
}
