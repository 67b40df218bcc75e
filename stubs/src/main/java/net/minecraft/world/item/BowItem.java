// Stand-in for the game (Minecraft/Forge/brigadier): BowItem, drawn while used and shooting an arrow on release as the game does. Not the real code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties);
	}

	// The stand-in player carries no arrows: the bow always has one to shoot.
	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player))
			return;
		float power = m_40661_(this.m_8105_(stack) - timeLeft);
		if (power < 0.1F)
			return;
		if (!level.m_5776_()) {
			Arrow arrow = new Arrow(level, player);
			arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
			if (power == 1.0F)
				arrow.m_36762_(true);
			// Flame is the only enchantment applied; the game's bow also raises arrow damage with
			// Power and adds knockback with Punch.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0)
				arrow.m_20254_(100);
			stack.m_41622_(1, player, p -> {
			});
			level.m_7967_(arrow);
		}
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")),
				SoundSource.PLAYERS, 1.0F, 1.0F / (level.f_46441_.m_188501_() * 0.4F + 1.2F) + power * 0.5F);
	}

	public static float m_40661_(int useTicks) {
		float f = useTicks / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}
}
