// Stand-in for the game (Minecraft/Forge/brigadier): the thrown trident: 8 damage through the trident damage type, then it drops. Not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownTrident extends AbstractArrow {
	private ItemStack f_37555_ = new ItemStack(Items.f_42713_);
	private boolean f_37556_;

	public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
	}

	public ThrownTrident(Level level, LivingEntity shooter, ItemStack stack) {
		super(EntityType.f_20462_, shooter, level);
		this.f_37555_ = stack.m_41777_();
	}

	@Override
	protected ItemStack m_7941_() {
		return f_37555_.m_41777_();
	}

	@Override
	protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
		return f_37556_ ? null : super.m_6351_(from, to);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		Entity target = result.m_82443_();
		Entity owner = m_19749_();
		f_37556_ = true;
		// Damage is a flat 8 here; the game adds the enchantment damage bonus against the target,
		// so Impaling raises it.
		if (target.m_6469_(m_269291_().m_269525_(this, owner == null ? this : owner), 8.0F) && target instanceof LivingEntity living)
			m_7761_(living);
		m_20256_(m_20184_().m_82542_(-0.01, -0.1, -0.01));
		m_5496_(SoundEvent.m_262824_(new ResourceLocation("item.trident.hit")), 1.0F, 1.0F);
	}
}
