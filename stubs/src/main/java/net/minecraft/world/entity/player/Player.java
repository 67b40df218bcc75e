// Stand-in for the game (Minecraft/Forge/brigadier): a player: melee attack as vanilla+Forge, attack strength, cooldowns, held item ticks, tick events. Not the real code.
package net.minecraft.world.entity.player;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Adds melee attacks with Forge's attack and critical-hit events, attack strength, shield wear,
 * cooldowns and tick events; unlike Minecraft, enchantments, food exhaustion, stats and game modes
 * play no part.
 */
public abstract class Player extends LivingEntity {
	private final ItemCooldowns f_36077_ = new ItemCooldowns();
	private ItemStack f_36080_ = ItemStack.f_41583_;

	protected Player(Level level) {
		super(EntityType.f_20532_, level);
	}

	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_).m_22266_(ForgeMod.ENTITY_REACH.get());
	}

	/**
	 * Every player is called Player here; Minecraft takes the name from the player's game profile.
	 */
	@Override
	public Component m_5446_() {
		return Component.m_237113_("Player");
	}

	@Override
	public float m_20192_() {
		return 1.62F;
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.PLAYERS;
	}

	public ItemCooldowns m_36335_() {
		return f_36077_;
	}

	/**
	 * Always false here; Minecraft's players answer from their game mode.
	 */
	public boolean m_7500_() {
		return false;
	}

	public void m_5661_(Component message, boolean actionBar) {
		f_19853_.recorded.add((actionBar ? "action bar " : "message ") + message.getString());
	}

	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		++f_20922_;
		if (!ItemStack.m_41656_(f_36080_, m_21205_()))
			m_36334_();
		f_36080_ = m_21205_();
		f_36077_.m_41518_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	protected void m_8107_() {
		super.m_8107_();
		if (!m_21205_().m_41619_())
			m_21205_().m_41666_(f_19853_, this, 0, true);
		if (!m_21206_().m_41619_())
			m_21206_().m_41666_(f_19853_, this, 40, false);
	}

	public void jumpAndFall() {
		double dy = 0.42;
		while (f_19789_ <= 0) {
			m_6478_(new Vec3(0, dy, 0));
			dy = (dy - 0.08) * 0.98;
		}
		m_20334_(m_20184_().f_82479_, dy, m_20184_().f_82481_);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		return amount != 0 && super.m_6469_(source, amount);
	}

	@Override
	protected void m_7909_(float damage) {
		if (f_20935_.m_41720_() instanceof ShieldItem && damage >= 3.0F) {
			InteractionHand hand = m_7655_();
			f_20935_.m_41622_(1 + (int) Math.floor(damage), this, p -> {
			});
			if (f_20935_.m_41619_()) {
				m_21008_(hand, ItemStack.f_41583_);
				m_5810_();
				m_5496_(sound("item.shield.break"), 0.8F, 0.8F);
			}
		}
	}

	public float m_36333_() {
		return (float) (1.0 / m_21133_(Attributes.f_22283_) * 20.0);
	}

	public float m_36403_(float adjustTicks) {
		return Math.max(0, Math.min(1, (f_20922_ + adjustTicks) / m_36333_()));
	}

	public void m_36334_() {
		f_20922_ = 0;
	}

	public void m_5706_(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return;
		float damage = (float) m_21133_(Attributes.f_22281_);
		float strength = m_36403_(0.5F);
		damage *= 0.2F + strength * strength * 0.8F;
		m_36334_();
		if (damage <= 0)
			return;
		boolean strong = strength > 0.9F;
		boolean sprintHit = false;
		int knockback = 0;
		if (m_20142_() && strong) {
			m_5496_(sound("entity.player.attack.knockback"), 1.0F, 1.0F);
			++knockback;
			sprintHit = true;
		}
		// Minecraft also rules out a critical hit while climbing, in water, blinded or riding.
		boolean crit = strong && f_19789_ > 0 && !m_20096_() && target instanceof LivingEntity && !m_20142_();
		CriticalHitEvent hit = new CriticalHitEvent(this, target, crit ? 1.5F : 1.0F, crit);
		MinecraftForge.EVENT_BUS.post(hit);
		crit = hit.getResult() == Event.Result.ALLOW || crit && hit.getResult() == Event.Result.DEFAULT;
		if (crit)
			damage *= hit.getDamageModifier();
		// Minecraft also sweeps only when the distance walked this tick is below the player's
		// speed.
		boolean sweep = strong && !crit && !sprintHit && m_20096_() && m_21205_().m_41720_() instanceof SwordItem;
		if (!target.m_6469_(m_269291_().m_269075_(this), damage)) {
			m_5496_(sound("entity.player.attack.nodamage"), 1.0F, 1.0F);
			return;
		}
		double sin = Math.sin(Math.toRadians(m_146908_())), cos = Math.cos(Math.toRadians(m_146908_()));
		if (knockback > 0) {
			if (target instanceof LivingEntity living)
				living.m_147240_(knockback * 0.5F, sin, -cos);
			m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
			m_6858_(false);
		}
		if (sweep) {
			for (LivingEntity other : f_19853_.m_6443_(LivingEntity.class, target.m_20191_().m_82400_(1.0), e -> true))
				if (other != this && other != target && m_20280_(other) < 9.0) {
					other.m_147240_(0.4F, sin, -cos);
					// Each swept entity takes 1 here; Minecraft adds the sweeping-edge share of
					// the main damage.
					other.m_6469_(m_269291_().m_269075_(this), 1.0F);
				}
			m_5496_(sound("entity.player.attack.sweep"), 1.0F, 1.0F);
			if (f_19853_ instanceof ServerLevel level)
				level.m_8767_(ParticleTypes.f_123766_, m_20185_() - sin, m_20186_() + m_20206_() * 0.5, m_20189_() + cos, 0, -sin, 0.0, cos, 0.0);
		}
		if (crit)
			m_5496_(sound("entity.player.attack.crit"), 1.0F, 1.0F);
		if (!crit && !sweep)
			m_5496_(sound(strong ? "entity.player.attack.strong" : "entity.player.attack.weak"), 1.0F, 1.0F);
		ItemStack weapon = m_21205_();
		if (!weapon.m_41619_() && target instanceof LivingEntity living) {
			weapon.m_41640_(living, this);
			if (weapon.m_41619_())
				m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return sound("entity.player.hurt");
	}

	@Override
	protected SoundEvent m_5592_() {
		return sound("entity.player.death");
	}

	private static SoundEvent sound(String id) {
		return SoundEvent.m_262824_(new ResourceLocation(id));
	}
}
