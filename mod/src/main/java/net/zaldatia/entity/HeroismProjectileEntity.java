/*
 * Arrow-based projectile that hands its special behaviour to two procedures. One runs on the first
 * tick, before the inherited tick logic moves the projectile, so it receives the launch position.
 * The other runs after the inherited hit handling whenever the projectile strikes an entity. Like
 * the golden knives, it discards itself once the flag checked after each tick is set.
 */
package net.zaldatia.entity;

import net.zaldatia.init.ZaldaTiaModItems;
import net.zaldatia.procedures.HeroismProjectileBehaviorProcedure;
import net.zaldatia.procedures.HeroismProjectileProjectileHitsLivingEntityProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class HeroismProjectileEntity extends AbstractArrow {
	public HeroismProjectileEntity(EntityType<? extends HeroismProjectileEntity> type, Level world) {
		super(type, world);
	}

	public HeroismProjectileEntity(EntityType<? extends HeroismProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(ZaldaTiaModItems.HEROISM_PROJECTILE.get());
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Reads the hit entity's value and writes it back one lower, after the parent's handling.
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_5790_(EntityHitResult entityHitResult) {
		super.m_5790_(entityHitResult);
		HeroismProjectileProjectileHitsLivingEntityProcedure.execute(this.m_9236_(), this);
	}

	@Override
	public void m_8119_() {
		// first tick = the projectile was just shot
		if (this.f_19797_ == 0)
			HeroismProjectileBehaviorProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		// Runs after the first-tick procedure, so that procedure sees the starting position before
		// any movement.
		super.m_8119_();
		if (this.f_36703_)
			this.m_146870_();
	}
}
