// Stand-in for the game (Minecraft/Forge/brigadier): an arrow-like projectile: flight with gravity, the first living entity in its path, damage, sticking in the ground. Not the real code.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Moves by its velocity each tick, passes on the nearest entity crossed or else the ground, then
 * slows and falls; hits deal speed times damage and grounded arrows vanish after 1200 ticks.
 */
public abstract class AbstractArrow extends Projectile {
	private double f_36698_ = 2.0;
	private int f_36699_;
	public boolean f_36703_;
	protected int f_36704_;
	private int f_36697_;
	private boolean crit;
	private int pierceLevel;
	private final Set<Integer> f_36701_ = new HashSet<>();

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_(), level);
		m_5602_(shooter);
	}

	protected abstract ItemStack m_7941_();

	public void m_36781_(double damage) {
		this.f_36698_ = damage;
	}

	public double m_36789_() {
		return f_36698_;
	}

	public void m_36735_(int knockback) {
		this.f_36699_ = knockback;
	}

	public void m_36762_(boolean crit) {
		this.crit = crit;
	}

	public byte m_36796_() {
		return (byte) pierceLevel;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_36703_) {
			f_36704_++;
			if (++f_36697_ >= 1200)
				m_146870_();
			return;
		}
		f_36704_ = 0;
		if (f_19797_ > 1200 || m_20186_() < -64) {
			m_146870_();
			return;
		}
		Vec3 v = m_20184_();
		Vec3 from = m_20182_();
		Vec3 to = from.m_82549_(v);
		HitResult hit = null;
		// The ground is the plane y = 0 in this stub; Minecraft clips the path against block
		// collision shapes instead.
		if (to.f_82480_ < 0 && from.f_82480_ >= 0) {
			double t = from.f_82480_ / (from.f_82480_ - to.f_82480_);
			Vec3 at = from.m_82549_(v.m_82490_(t));
			hit = new BlockHitResult(at);
			to = at;
		}
		EntityHitResult entityHit = m_6351_(from, to);
		if (entityHit != null)
			hit = entityHit;
		m_6034_(from.f_82479_ + v.f_82479_, from.f_82480_ + v.f_82480_, from.f_82481_ + v.f_82481_);
		if (hit != null)
			m_6532_(hit);
		if (m_213877_() || f_36703_)
			return;
		// Drag is always 0.99 here; in water Minecraft uses the arrow's water inertia, 0.6 for
		// most arrows.
		v = m_20184_().m_82490_(0.99);
		m_20256_(m_20068_() ? v : v.m_82520_(0, -0.05, 0));
		updateRotation();
	}

	protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
		Vec3 path = to.m_82546_(from);
		EntityHitResult best = null;
		double bestDist = Double.MAX_VALUE;
		for (Entity e : f_19853_.m_6443_(Entity.class, new net.minecraft.world.phys.AABB(from, to).m_82400_(1.0), this::m_5603_)) {
			if (f_36701_.contains(e.m_19879_()))
				continue;
			var at = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
			if (at.isPresent() && from.m_82557_(at.get()) < bestDist) {
				bestDist = from.m_82557_(at.get());
				best = new EntityHitResult(e, at.get());
			}
		}
		return path.m_82556_() == 0 ? null : best;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		Entity target = result.m_82443_();
		int damage = (int) Math.ceil(Math.max(0, m_20184_().m_82553_() * f_36698_));
		if (pierceLevel > 0) {
			if (f_36701_.size() >= pierceLevel + 1) {
				m_146870_();
				return;
			}
			f_36701_.add(target.m_19879_());
		}
		if (crit)
			damage += f_19796_.m_188503_(damage / 2 + 2);
		Entity owner = m_19749_();
		DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
		int fire = target.m_20094_();
		if (m_6060_())
			target.m_20254_(5);
		if (target.m_6469_(source, damage)) {
			if (target instanceof LivingEntity living) {
				if (pierceLevel <= 0)
					living.m_21317_(living.m_21234_() + 1);
				if (f_36699_ > 0) {
					double resist = Math.max(0, 1 - living.m_21133_(Attributes.f_22278_));
					Vec3 push = m_20184_().m_82542_(1, 0, 1).m_82541_().m_82490_(f_36699_ * 0.6 * resist);
					living.m_20256_(living.m_20184_().m_82520_(push.f_82479_, 0.1, push.f_82481_));
				}
				m_7761_(living);
			}
			m_5496_(SoundEvent.m_262824_(new ResourceLocation("entity.arrow.hit")), 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
			if (pierceLevel <= 0)
				m_146870_();
		} else {
			target.m_7311_(fire);
			m_20256_(m_20184_().m_82490_(-0.1));
			m_146922_(m_146908_() + 180.0F);
			// An arrow slowed below this is discarded without dropping anything; Minecraft drops
			// its pickup item first when pickup is allowed.
			if (m_20184_().m_82556_() < 1.0E-7)
				m_146870_();
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		Vec3 at = result.m_82450_();
		m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
		m_20256_(Vec3.f_82478_);
		m_5496_(SoundEvent.m_262824_(new ResourceLocation("entity.arrow.hit")), 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
		f_36703_ = true;
		crit = false;
		pierceLevel = 0;
		f_36701_.clear();
	}

	protected void m_7761_(LivingEntity target) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("life", f_36697_);
		tag.m_128379_("inGround", f_36703_);
		tag.m_128347_("damage", f_36698_);
		tag.m_128379_("crit", crit);
		tag.m_128405_("PierceLevel", pierceLevel);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		f_36697_ = tag.m_128451_("life");
		f_36703_ = tag.m_128471_("inGround");
		if (tag.m_128441_("damage"))
			f_36698_ = tag.m_128459_("damage");
		crit = tag.m_128471_("crit");
		pierceLevel = tag.m_128451_("PierceLevel");
	}
}
