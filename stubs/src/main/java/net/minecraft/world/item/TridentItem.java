// Stand-in for the game (Minecraft/Forge/brigadier): TridentItem, thrown on release after 10 ticks of use as the game does (riptide needs water, which the stand-in has none of). Not the real code.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class TridentItem extends Item {
	public TridentItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPEAR;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		// When the stack has Riptide this stub returns without doing anything, where the game
		// launches a player who is in water or rain; the stub also skips the item-used statistic
		// and the creative-only pickup flag that the game sets on a thrown trident.
		if (!(entity instanceof Player player) || this.m_8105_(stack) - timeLeft < 10 || EnchantmentHelper.m_44843_(Enchantments.f_44957_, stack) > 0)
			return;
		if (!level.m_5776_()) {
			// The break callback is empty, so no break event is broadcast when the trident breaks,
			// unlike the game.
			stack.m_41622_(1, player, p -> {
			});
			ThrownTrident trident = new ThrownTrident(level, player, stack);
			trident.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);
			level.m_7967_(trident);
			level.m_6263_(null, trident.m_20185_(), trident.m_20186_(), trident.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.PLAYERS, 1.0F, 1.0F);
			if (!player.m_7500_())
				stack.m_41774_(1);
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (stack.m_41773_() >= stack.m_41776_() - 1 || EnchantmentHelper.m_44843_(Enchantments.f_44957_, stack) > 0)
			return InteractionResultHolder.m_19100_(stack);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(1, attacker, e -> {
		});
		return true;
	}

	@Override
	public Map<Attribute, List<AttributeModifier>> m_7167_(EquipmentSlot slot) {
		return DiggerItem.modifiers(slot, 8.0, -2.9F, "Tool modifier");
	}
}
