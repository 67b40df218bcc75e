/*
 * A harmful mob effect whose m_6386_ override keeps the superclass behaviour, then passes the
 * entity's f_19853_ and the entity itself to TarnishedEffectExpiresProcedure.
 */
package net.zaldatia.potion;

import net.zaldatia.procedures.TarnishedEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class TarnishedMobEffect extends MobEffect {
	public TarnishedMobEffect() {
		super(MobEffectCategory.HARMFUL, -13294814);
	}

	@Override
	public String m_19481_() {
		return "effect.combat_reborn.tarnished";
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		TarnishedEffectExpiresProcedure.execute(entity.f_19853_, entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for every duration and amplifier; neither argument is read.
		return true;
	}
}
