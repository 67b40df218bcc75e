// Stand-in for the game (Minecraft/Forge/brigadier): a living entity: health, attributes, hands and armour, effects, the hurt pipeline with its Forge events, item use and simple physics. Not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps health, equipment, effects and item use in plain fields and runs a single hurt path that
 * posts Forge's attack, shield-block, hurt and death events, with much of Minecraft's surrounding
 * logic left out.
 */
public abstract class LivingEntity extends Entity {
	private final AttributeMap f_20943_;
	private final Map<MobEffect, MobEffectInstance> f_20945_ = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new LinkedHashMap<>();
	protected ItemStack f_20935_ = ItemStack.f_41583_;
	protected int f_20936_;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	protected int f_20922_;
	protected float f_20898_;
	public int f_20919_;
	private float health;
	private int arrowCount;
	private boolean dead;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.f_20943_ = new AttributeMap(DefaultAttributes.m_22297_(type));
		this.health = m_21233_();
		for (EquipmentSlot slot : EquipmentSlot.values())
			equipment.put(slot, ItemStack.f_41583_);
	}

	public static AttributeSupplier.Builder m_21183_() {
		return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return f_20943_.m_22146_(attribute);
	}

	public double m_21133_(Attribute attribute) {
		AttributeInstance instance = m_21051_(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
		return instance.m_22135_();
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(health, m_21233_()));
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public boolean m_21224_() {
		return health <= 0;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && !m_21224_();
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.get(slot);
	}

	/**
	 * Modifiers of the old and new stack are swapped at once here; Minecraft applies them when it
	 * detects the equipment change during the next tick.
	 */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		ItemStack old = equipment.put(slot, stack);
		if (old != null && !old.m_41619_())
			f_20943_.m_22161_(old.m_41638_(slot));
		if (!stack.m_41619_())
			f_20943_.m_22178_(stack.m_41638_(slot));
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	public int m_21234_() {
		return arrowCount;
	}

	public void m_21317_(int count) {
		this.arrowCount = count;
	}

	public boolean m_21023_(MobEffect effect) {
		return f_20945_.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return f_20945_.get(effect);
	}

	public Collection<MobEffectInstance> m_21220_() {
		return f_20945_.values();
	}

	/**
	 * No Forge effect events are posted and no immunity is checked here, unlike Minecraft.
	 */
	public boolean m_7292_(MobEffectInstance instance) {
		MobEffectInstance old = f_20945_.get(instance.m_19544_());
		if (old != null) {
			if (!old.m_19558_(instance))
				return false;
			old.m_19544_().m_6386_(this, f_20943_, old.m_19564_());
			old.m_19544_().m_6385_(this, f_20943_, old.m_19564_());
			return true;
		}
		f_20945_.put(instance.m_19544_(), instance);
		instance.m_19544_().m_6385_(this, f_20943_, instance.m_19564_());
		return true;
	}

	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = f_20945_.remove(effect);
		if (removed != null)
			effect.m_6386_(this, f_20943_, removed.m_19564_());
		return removed != null;
	}

	public boolean m_21219_() {
		if (f_19853_.m_5776_() || f_20945_.isEmpty())
			return false;
		for (MobEffectInstance instance : new ArrayList<>(f_20945_.values())) {
			instance.m_19544_().m_6386_(this, f_20943_, instance.m_19564_());
			f_20945_.remove(instance.m_19544_());
		}
		return true;
	}

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		m_21329_();
		m_8107_();
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (f_19802_ > 0)
			--f_19802_;
		if (m_21224_() && ++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
			m_146870_();
		for (MobEffectInstance instance : new ArrayList<>(f_20945_.values()))
			if (!instance.m_19552_(this))
				m_21195_(instance.m_19544_());
	}

	protected void m_8107_() {
		if (!m_21224_()) {
			m_146917_(Math.max(0, m_146888_() - 2));
			if (f_19797_ % 40 == 0 && m_146890_())
				m_6469_(m_269291_().m_269079_(DamageTypes.f_268444_, null, null), 1.0F);
		}
		Vec3 v = m_20184_();
		m_6478_(v);
		v = m_20184_();
		double friction = m_20096_() ? 0.546 : 0.91;
		double dy = m_20068_() ? v.f_82480_ : (v.f_82480_ - 0.08) * 0.98;
		m_20334_(Math.abs(v.f_82479_ * friction) < 0.003 ? 0 : v.f_82479_ * friction, dy, Math.abs(v.f_82481_ * friction) < 0.003 ? 0 : v.f_82481_ * friction);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (!(this instanceof net.minecraft.world.entity.player.Player) && MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (m_20147_() || f_19853_.m_5776_() || m_21224_())
			return false;
		boolean blocked = false;
		if (amount > 0 && m_21275_(source)) {
			ShieldBlockEvent event = new ShieldBlockEvent(this, source, amount);
			if (!MinecraftForge.EVENT_BUS.post(event)) {
				m_7909_(event.getBlockedDamage());
				amount -= event.getBlockedDamage();
				if (source.m_7640_() instanceof LivingEntity attacker)
					attacker.m_147240_(0.5, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_());
				blocked = amount <= 0;
			}
		}
		boolean fresh = true;
		if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_273918_)) {
			if (amount <= f_20898_)
				return false;
			m_6475_(source, amount - f_20898_);
			f_20898_ = amount;
			fresh = false;
		} else {
			f_20898_ = amount;
			f_19802_ = 20;
			m_6475_(source, amount);
		}
		Entity attacker = source.m_7639_();
		if (fresh) {
			if (blocked)
				m_5496_(SoundEvent.m_262824_(new ResourceLocation("item.shield.block")), 1.0F, 1.0F);
			if (attacker != null && !blocked) {
				double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
				while (dx * dx + dz * dz < 1.0E-4) {
					dx = (Math.random() - Math.random()) * 0.01;
					dz = (Math.random() - Math.random()) * 0.01;
				}
				m_147240_(0.4, dx, dz);
			}
		}
		if (m_21224_())
			m_6667_(source);
		else if (fresh && !blocked)
			m_5496_(m_7975_(source), 1.0F, 1.0F);
		return !blocked || amount > 0;
	}

	public boolean m_21275_(DamageSource source) {
		if (source.m_7640_() instanceof AbstractArrow arrow && arrow.m_36796_() > 0 || source.m_269533_(DamageTypeTags.f_276146_) || !m_21254_() || source.m_7640_() == null)
			return false;
		Vec3 from = source.m_7640_().m_20182_();
		Vec3 to = m_20182_().m_82546_(from).m_82541_();
		Vec3 look = m_20252_(1.0F);
		return to.f_82479_ * look.f_82479_ + to.f_82481_ * look.f_82481_ < 0;
	}

	protected void m_7909_(float damage) {
	}

	/**
	 * Only armour lowers the amount here; Minecraft then also applies the resistance effect,
	 * protection enchantments and absorption, posts LivingDamageEvent before setting health, and
	 * wears down the armour.
	 */
	protected void m_6475_(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		amount = event.getAmount();
		if (amount <= 0)
			return;
		if (!source.m_269533_(DamageTypeTags.f_268490_)) {
			float armor = (float) m_21133_(Attributes.f_22284_), toughness = (float) m_21133_(Attributes.f_22285_);
			float f = 2.0F + toughness / 4.0F;
			float absorbed = Math.max(Math.min(armor - amount / f, 20.0F), armor * 0.2F);
			amount *= 1.0F - absorbed / 25.0F;
		}
		if (amount != 0) {
			m_21153_(health - amount);
			f_19853_.recorded.add(String.format(Locale.ROOT, "damage %.2f (%s) to %s", amount, source.m_19385_(), ForgeRegistries.ENTITY_TYPES.getKey(m_6095_())));
		}
	}

	/**
	 * Forge's knockback event is not posted in this stub.
	 */
	public void m_147240_(double strength, double x, double z) {
		strength *= 1.0 - m_21133_(Attributes.f_22278_);
		if (strength > 0) {
			Vec3 v = m_20184_();
			Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
			m_20334_(v.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - push.f_82481_);
		}
	}

	/**
	 * Here dying only sets a flag and plays the death sound; Minecraft's die drops loot and
	 * experience and credits the killer, and its hurt plays the death sound after the totem check.
	 */
	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || dead)
			return;
		dead = true;
		m_5496_(m_5592_(), 1.0F, 1.0F);
	}

	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvent.m_262824_(new ResourceLocation("entity.generic.hurt"));
	}

	protected SoundEvent m_5592_() {
		return SoundEvent.m_262824_(new ResourceLocation("entity.generic.death"));
	}

	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || m_6117_())
			return;
		LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
		if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0)
			return;
		f_20935_ = stack;
		f_20936_ = event.getDuration();
		usedHand = hand;
	}

	protected void m_21329_() {
		if (!m_6117_())
			return;
		ItemStack inHand = m_21120_(usedHand);
		if (!ItemStack.m_41656_(inHand, f_20935_)) {
			m_5810_();
			return;
		}
		f_20935_ = inHand;
		LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, f_20935_, f_20936_);
		f_20936_ = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
		if (f_20936_ > 0)
			f_20935_.onUseTick(f_19853_, this, f_20936_);
		// Minecraft completes the use only for items that do not act on release; this stub
		// completes every item whose remaining time reaches zero.
		if (--f_20936_ == 0)
			m_8095_();
	}

	protected void m_8095_() {
		if (f_20935_ != m_21120_(usedHand)) {
			m_21253_();
		} else if (m_6117_()) {
			ItemStack copy = f_20935_.m_41777_();
			LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, f_20936_, f_20935_.m_41671_(f_19853_, this));
			MinecraftForge.EVENT_BUS.post(event);
			if (event.getResultStack() != f_20935_)
				m_21008_(usedHand, event.getResultStack());
			m_5810_();
		}
	}

	public void m_21253_() {
		if (m_6117_() && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, f_20935_, f_20936_)))
			f_20935_.m_41674_(f_19853_, this, f_20936_);
		m_5810_();
	}

	public void m_5810_() {
		f_20935_ = ItemStack.f_41583_;
		f_20936_ = 0;
	}

	public boolean m_6117_() {
		return !f_20935_.m_41619_();
	}

	public ItemStack m_21211_() {
		return f_20935_;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	public int m_21212_() {
		return f_20936_;
	}

	public int m_21252_() {
		return m_6117_() ? f_20935_.m_41779_() - f_20936_ : 0;
	}

	public boolean m_21254_() {
		return m_6117_() && f_20935_.m_41780_() == UseAnim.BLOCK && f_20935_.m_41779_() - f_20936_ >= 5;
	}

	/**
	 * Only health and death time are saved here; Minecraft also saves absorption, effects,
	 * attributes and hurt timers.
	 */
	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128347_("Health", health);
		tag.m_128405_("DeathTime", f_20919_);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128441_("Health"))
			health = (float) tag.m_128459_("Health");
		f_20919_ = tag.m_128451_("DeathTime");
	}
}
