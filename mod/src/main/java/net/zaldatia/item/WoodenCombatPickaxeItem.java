/*
 * Wood-tier pickaxe that adds combat procedures on top of the parent's behaviour. After each hit
 * it runs the hit procedure with the target's level, position, both entities and the stack. When
 * use is released it runs the stop procedure. On each inventory tick it runs the charge procedure,
 * but only while the stack is in the selected slot.
 */
package net.zaldatia.item;

import net.zaldatia.procedures.CombatToolChargeProcedure;
import net.zaldatia.procedures.CombatToolStopUsingProcedure;
import net.zaldatia.procedures.CombatWeaponHitProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

public class WoodenCombatPickaxeItem extends PickaxeItem {
	public WoodenCombatPickaxeItem() {
		super(Tiers.WOOD, 1, -2.8f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		CombatWeaponHitProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, sourceentity, itemstack);
		// The parent's result is returned unchanged, whatever the procedure does.
		return retval;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		super.m_5551_(itemstack, world, entity, time);
		CombatToolStopUsingProcedure.execute(entity);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (selected)
			CombatToolChargeProcedure.execute(entity, itemstack);
	}
}
