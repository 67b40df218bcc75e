// Stand-in for the game (Minecraft/Forge/brigadier): a zombie (vanilla attributes and sounds, no AI). Not the real code.
package net.minecraft.world.entity.monster;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Only attributes and sounds; Minecraft's zombie adds follow range, reinforcement chance and AI
 * goals.
 */
public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder m_34328_() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0);
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvent.m_262824_(new ResourceLocation("entity.zombie.hurt"));
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvent.m_262824_(new ResourceLocation("entity.zombie.death"));
	}
}
