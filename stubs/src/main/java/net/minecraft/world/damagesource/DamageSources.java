// Stand-in for the game (Minecraft/Forge/brigadier): the level's factory of common damage sources. Not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final Registry<DamageType> f_268645_;

	public DamageSources(RegistryAccess access) {
		this.f_268645_ = access.m_175515_(Registries.f_268580_);
	}

	public DamageSource m_269079_(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(f_268645_.m_246971_(key), direct, causing);
	}

	/**
	 * This builds a new source on each call; the game builds its generic source once and returns
	 * that one each time.
	 */
	public DamageSource m_269264_() {
		return m_269079_(DamageTypes.f_268724_, null, null);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return m_269079_(DamageTypes.f_268566_, mob, mob);
	}

	public DamageSource m_269075_(Player player) {
		return m_269079_(DamageTypes.f_268464_, player, player);
	}

	public DamageSource m_269418_(Entity arrow, Entity owner) {
		return m_269079_(DamageTypes.f_268739_, arrow, owner);
	}

	public DamageSource m_269525_(Entity trident, Entity owner) {
		return m_269079_(DamageTypes.f_268522_, trident, owner);
	}
}
