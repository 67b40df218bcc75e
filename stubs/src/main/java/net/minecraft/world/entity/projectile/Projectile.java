// Stand-in for the game (Minecraft/Forge/brigadier): a projectile: owner, shooting, hit dispatch. Not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private Entity f_150163_;
	private boolean f_150164_;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void m_5602_(Entity owner) {
		this.f_150163_ = owner;
	}

	public Entity m_19749_() {
		return f_150163_;
	}

	@Override
	public void m_8119_() {
		if (!f_150164_)
			f_150164_ = f_150163_ == null || !f_150163_.m_20191_().m_82381_(m_20191_().m_82400_(1.0));
		super.m_8119_();
	}

	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		double spread = 0.0172275 * inaccuracy;
		Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(spread * (f_19796_.m_188500_() - f_19796_.m_188500_()), spread * (f_19796_.m_188500_() - f_19796_.m_188500_()),
				spread * (f_19796_.m_188500_() - f_19796_.m_188500_())).m_82490_(velocity);
		m_20256_(v);
		updateRotation();
	}

	public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		double xr = Math.toRadians(xRot), yr = Math.toRadians(yRot);
		m_6686_(-Math.sin(yr) * Math.cos(xr), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yr) * Math.cos(xr), velocity, inaccuracy);
		Vec3 v = shooter.m_20184_();
		m_20256_(m_20184_().m_82520_(v.f_82479_, shooter.m_20096_() ? 0 : v.f_82480_, v.f_82481_));
	}

	protected void updateRotation() {
		Vec3 v = m_20184_();
		m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
		m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_))));
	}

	protected boolean m_5603_(Entity target) {
		// Only live LivingEntity targets pass here; the game instead accepts any entity that is
		// alive, pickable and not a spectator.
		return target instanceof LivingEntity && target.m_6084_() && (target != f_150163_ || f_150164_);
	}

	protected void m_6532_(HitResult result) {
		if (result instanceof EntityHitResult entityHit)
			m_5790_(entityHit);
		else if (result instanceof BlockHitResult blockHit)
			m_8060_(blockHit);
	}

	protected void m_5790_(EntityHitResult result) {
	}

	protected void m_8060_(BlockHitResult result) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		// Only LeftOwner is written, so the owner is lost on reload; the game also stores the
		// owner's UUID under Owner.
		tag.m_128379_("LeftOwner", f_150164_);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		f_150164_ = tag.m_128471_("LeftOwner");
	}
}
