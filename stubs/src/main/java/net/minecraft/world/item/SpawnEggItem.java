// Stand-in for the game (Minecraft/Forge/brigadier): SpawnEggItem; used in the air it places its mob in front of the player (the stand-in world has no blocks to aim at). Not the real code.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpawnEggItem extends Item {
	private final EntityType<?> f_43201_;

	public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(properties);
		this.f_43201_ = type;
	}

	protected EntityType<?> getDefaultType() {
		return f_43201_;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level.m_5776_())
			return InteractionResultHolder.m_19090_(stack);
		Entity mob = this.getDefaultType().m_20615_(level);
		if (mob == null)
			return InteractionResultHolder.m_19098_(stack);
		Vec3 at = player.m_20182_().m_82549_(player.m_20154_().m_82490_(2));
		mob.m_6034_(at.f_82479_, player.m_20186_(), at.f_82481_);
		level.m_7967_(mob);
		if (!player.m_7500_())
			stack.m_41774_(1);
		return InteractionResultHolder.m_19096_(stack);
	}
}
