// Stand-in for the game (Minecraft/Forge/brigadier): the vanilla damage type keys. Not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> f_268585_ = register("cactus");
	ResourceKey<DamageType> f_268576_ = register("fly_into_wall");
	ResourceKey<DamageType> f_268669_ = register("stalagmite");
	ResourceKey<DamageType> f_268724_ = register("generic");
	ResourceKey<DamageType> f_268468_ = register("on_fire");
	ResourceKey<DamageType> f_268444_ = register("freeze");
	ResourceKey<DamageType> f_268566_ = register("mob_attack");
	ResourceKey<DamageType> f_268464_ = register("player_attack");
	ResourceKey<DamageType> f_268739_ = register("arrow");
	ResourceKey<DamageType> f_268522_ = register("trident");
	ResourceKey<DamageType> f_268440_ = register("thorns");

	private static ResourceKey<DamageType> register(String name) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
	}
}
