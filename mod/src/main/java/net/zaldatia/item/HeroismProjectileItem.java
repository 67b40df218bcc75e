/*
 * Bow-style item with 100 durability that fires a heroism projectile when use is released. Using
 * the item only starts the hold. The release hook turns the ticks held into bow power and, on the
 * server only, spawns the projectile and spends one durability point.
 */
package net.zaldatia.item;

import net.zaldatia.entity.HeroismProjectileEntity;
import net.zaldatia.init.ZaldaTiaModEntities;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class HeroismProjectileItem extends Item {
	public HeroismProjectileItem() {
		super(new Item.Properties().m_41503_(100));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		// The duration is 72000 and time counts down from it, so the difference is the number of
		// ticks held. BowItem gives (f*f+2f)/3 with f = ticks/20, capped at 1. So 3 ticks gives
		// about 0.11, which is the shortest hold that passes 0.1 below, and 20 ticks reaches 1.0.
		float power = BowItem.m_40661_(this.m_8105_(itemstack) - time);
		if (!world.m_5776_() && power >= 0.1f) {
			HeroismProjectileEntity entityarrow = new HeroismProjectileEntity(ZaldaTiaModEntities.HEROISM_PROJECTILE.get(), entity, world);
			// The speed is power*3, so a full draw launches at 3.0 with spread 1.
			entityarrow.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, power * 3, 1);
			// Only a full-power draw marks the shot critical.
			entityarrow.m_36762_(power == 1);
			world.m_7967_(entityarrow);
			itemstack.m_41622_(1, entity, e -> {
			});
		}
	}
}
