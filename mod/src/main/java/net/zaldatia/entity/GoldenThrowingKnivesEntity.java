/*
 * Arrow-based projectile for golden throwing knives. The static shoot method creates it for a
 * shooter and aims it along the shooter's view at twice the given power with no spread. It then
 * sets its damage and knockback, adds it to the world and plays the arrow-shoot sound. Each tick
 * runs the arrow logic first and then discards the entity once the inherited flag checked
 * afterwards is set.
 */
package net.zaldatia.entity;

import net.zaldatia.init.ZaldaTiaModEntities;
import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class GoldenThrowingKnivesEntity extends AbstractArrow {
	public GoldenThrowingKnivesEntity(EntityType<? extends GoldenThrowingKnivesEntity> type, Level world) {
		super(type, world);
	}

	public GoldenThrowingKnivesEntity(EntityType<? extends GoldenThrowingKnivesEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(ZaldaTiaModItems.GOLDEN_THROWING_KNIVES.get());
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Runs after the parent's handling: it reads the hit entity's current value and writes it
		// back one lower.
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_36703_)
			this.m_146870_();
	}

	public static GoldenThrowingKnivesEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		GoldenThrowingKnivesEntity entityarrow = new GoldenThrowingKnivesEntity(ZaldaTiaModEntities.GOLDEN_THROWING_KNIVES.get(), entity, world);
		// Reads the view vector three times at partial tick 1. The final 0 is the spread, so the
		// knife follows the view exactly.
		entityarrow.m_6686_(entity.m_20252_(1).f_82479_, entity.m_20252_(1).f_82480_, entity.m_20252_(1).f_82481_, power * 2, 0);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		world.m_7967_(entityarrow);
		// The pitch is 1/(r*0.5+1) + power/2, with r taken from the random source in [0,1). For
		// power 1 and r = 0.5 that gives 1/1.25 + 0.5 = 1.3.
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1,
				1f / (random.m_188501_() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}
}
