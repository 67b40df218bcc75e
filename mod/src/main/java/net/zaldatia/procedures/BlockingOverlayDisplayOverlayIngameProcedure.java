/*
 * Returns true only when neither held stack holds a ShieldItem, and false for a null entity.
 */
package net.zaldatia.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

public class BlockingOverlayDisplayOverlayIngameProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        // A non-living entity is treated as holding two empty stacks, so it returns true; a shield
        // in either stack (m_21205_ or m_21206_) makes the result false.
        return (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                .m_41720_() instanceof ShieldItem)
                && !((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_)
                .m_41720_() instanceof ShieldItem));
    }
}
