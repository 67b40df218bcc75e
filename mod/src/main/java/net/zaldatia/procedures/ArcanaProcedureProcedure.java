/*
 * Applies a fixed set of seventeen enchantments to the entity's m_21205_ stack, one m_41663_ call
 * each. Level 5 goes to Enchantments.f_44977_, HEROISM, LETHALITY, AFTERCUT and JOUSTING. Level 2
 * goes to the five ZaldaTia aspect enchantments and Enchantments.f_44981_. Level 1 goes to
 * Enchantments.f_44990_, SOULFLAME, EARTHEN, GUST, FREEZE and LEECH.
 */
package net.zaldatia.procedures;

import net.zaldatia.init.ZaldaTiaModEnchantments;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

public class ArcanaProcedureProcedure {
	/**
	 * Each call re-reads the entity's m_21205_ stack, so all seventeen enchantments go onto
	 * whatever stack is held at that moment. The calls are made in a fixed order, and the method
	 * applies levels directly without any check on the item type or the enchantments already
	 * present. A non-living entity is given the empty stack instead.
	 */
	public static void execute(Entity entity) {
		// A null entity returns immediately and no stack is touched.
		if (entity == null)
			return;
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(Enchantments.f_44977_, 5);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.HEROISM.get(), 5);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.LETHALITY.get(), 5);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.AFTERCUT.get(), 5);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.JOUSTING.get(), 5);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.EARTH_ASPECT.get(), 2);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.FROST_ASPECT.get(), 2);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.GALE_ASPECT.get(), 2);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.LEECHING_ASPECT.get(), 2);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.SOUL_FIRE_ASPECT.get(), 2);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(Enchantments.f_44981_, 2);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(Enchantments.f_44990_, 1);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.SOULFLAME.get(), 1);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.EARTHEN.get(), 1);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.GUST.get(), 1);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.FREEZE.get(), 1);
		(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
				.m_41663_(ZaldaTiaModEnchantments.LEECH.get(), 1);
	}
}
