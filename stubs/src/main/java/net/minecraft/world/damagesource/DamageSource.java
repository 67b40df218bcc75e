// Stand-in for the game (Minecraft/Forge/brigadier): a cause of damage. Not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
	private final Holder<DamageType> f_268579_;
	private final Entity f_268475_;
	private final Entity f_268701_;

	public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) {
		this.f_268579_ = type;
		this.f_268701_ = direct;
		this.f_268475_ = causing;
	}

	public DamageSource(Holder<DamageType> type, Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null);
	}

	public Entity m_7640_() {
		return f_268701_;
	}

	public Entity m_7639_() {
		return f_268475_;
	}

	public String m_19385_() {
		return f_268579_.m_203334_().msgId();
	}

	public Component m_6157_(LivingEntity victim) {
		String key = "death.attack." + m_19385_();
		Entity attacker = f_268475_ == null ? f_268701_ : f_268475_;
		// Uses .player whenever an attacker exists; the game uses the plain key with the
		// attacker's name and keeps .player for kill credit.
		return attacker == null ? Component.m_237110_(key, victim.m_5446_()) : Component.m_237110_(key + ".player", victim.m_5446_(), attacker.m_5446_());
	}

	public boolean m_269533_(TagKey<DamageType> tag) {
		return f_268579_.m_203656_(tag);
	}

	public boolean m_276093_(ResourceKey<DamageType> key) {
		return f_268579_.m_203565_(key);
	}

	@Override
	public String toString() {
		return "DamageSource (" + m_19385_() + ")";
	}
}
