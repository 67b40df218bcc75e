/*
 * Whetstone with 64 durability that is used by holding use, shown with the bow pose. Every use
 * tick sets the holder's synced KnifeCanUse flag. On release, on either side,
 * WhetstoneUseProcedure receives the entity's position, the entity and the stack. The flag is
 * cleared only after that call, so the procedure still sees the flag set.
 */
package net.zaldatia.item;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.zaldatia.procedures.WhetstoneUseProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class WhetstoneItem extends Item {
	public WhetstoneItem() {
		super(new Item.Properties().m_41503_(64));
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
	public void m_5929_(Level world, LivingEntity entity, ItemStack itemstack, int count) {
		setKnifeCanUse(entity, true);
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		WhetstoneUseProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		setKnifeCanUse(entity, false);
	}

	/**
	 * Same helper as in the netherite knife item: both write the same KnifeCanUse field, so the
	 * two items share one flag per player.
	 */
	private static void setKnifeCanUse(Entity entity, boolean _setval) {
		entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.KnifeCanUse = _setval;
			capability.syncPlayerVariables(entity);
		});
	}
}
