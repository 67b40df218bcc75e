// Stand-in for the game (Minecraft/Forge/brigadier): DamageTypeTags, the vanilla damage type tags the stand-in reads. Not the real code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
	TagKey<DamageType> f_268490_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("bypasses_armor"));
	TagKey<DamageType> f_276146_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("bypasses_shield"));
	TagKey<DamageType> f_273918_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("bypasses_cooldown"));
}
