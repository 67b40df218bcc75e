/*
 * Netherite knife that stacks to 16 and is thrown by holding and releasing use. Each use tick sets
 * the holder's synced KnifeCanUse flag. On release, the server asks KnifeCanUseProcedure whether a
 * throw is allowed. If it is, the item shoots a knife with power 1, damage 8 and knockback 0, and
 * takes one from the stack unless the thrower is a player for whom m_7500_ is true. The flag is
 * then cleared. The enchanting table also accepts three specific vanilla enchantments on top of
 * the parent's rules.
 */
package net.zaldatia.item;

import net.zaldatia.entity.NetheriteThrowingKnifeEntity;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.zaldatia.procedures.KnifeCanUseProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class NetheriteThrowingKnifeItem extends Item {
	public NetheriteThrowingKnifeItem() {
		super(new Item.Properties().m_41487_(16));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.SPEAR;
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
		if (!world.m_5776_() && KnifeCanUseProcedure.execute(entity, itemstack)) {
			NetheriteThrowingKnifeEntity.shoot(world, entity, world.f_46441_, 1f, 8, 0);
			if (!(entity instanceof Player _player && _player.m_7500_()))
				itemstack.m_41774_(1);
		}
		// Cleared on both sides, whether or not a knife was thrown, so the next release relies on
		// fresh use ticks having set the flag again.
		setKnifeCanUse(entity, false);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack, Enchantment enchantment) {
		return enchantment == Enchantments.f_44960_ || enchantment == Enchantments.f_44959_ || enchantment == Enchantments.f_44961_ || super.canApplyAtEnchantingTable(itemstack, enchantment);
	}

	/**
	 * Writes only when the entity carries the player-variables capability, so other entities skip
	 * silently. The sync sends only from a ServerPlayer, so a client-side call changes the local
	 * copy alone.
	 */
	private static void setKnifeCanUse(Entity entity, boolean _setval) {
		entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.KnifeCanUse = _setval;
			capability.syncPlayerVariables(entity);
		});
	}
}
