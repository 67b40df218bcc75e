// Stand-in for the game (Minecraft/Forge/brigadier): ItemStack, an item with count, NBT (damage, enchantments as the game stores them) and the calls into its Item. Not the real code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
	private final Item f_41589_;
	private int f_41587_;
	private CompoundTag f_41590_;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.f_41589_ = item == null ? null : item.m_5456_();
		this.f_41587_ = count;
		if (this.f_41589_ != null && this.f_41589_.m_41465_())
			this.m_41721_(this.m_41773_());
	}

	public static ItemStack m_41712_(CompoundTag tag) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id").isEmpty() ? "air" : tag.m_128461_("id")));
		if (item == null)
			return f_41583_;
		// Count is read as an int here, and m_41739_ writes it as an int; the game stores and
		// reads it as a byte.
		ItemStack stack = new ItemStack(item, tag.m_128451_("Count"));
		stack.f_41590_ = tag.m_128441_("tag") ? tag.m_128469_("tag").m_6426_() : null;
		return stack;
	}

	public CompoundTag m_41739_(CompoundTag tag) {
		tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(this.m_41720_())));
		tag.m_128405_("Count", this.m_41613_());
		if (this.f_41590_ != null)
			tag.m_128365_("tag", this.f_41590_.m_6426_());
		return tag;
	}

	public boolean m_41619_() {
		return this == f_41583_ || this.f_41589_ == null || this.f_41589_ == Items.f_41852_ || this.f_41587_ <= 0;
	}

	public Item m_41720_() {
		return this.m_41619_() ? Items.f_41852_ : this.f_41589_;
	}

	public boolean m_204117_(TagKey<Item> tag) {
		return TagLoader.contains(tag, ForgeRegistries.ITEMS.getKey(this.m_41720_()));
	}

	public boolean m_150930_(Item item) {
		return this.m_41720_() == item;
	}

	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_150930_(b.m_41720_());
	}

	public int m_41613_() {
		return this.m_41619_() ? 0 : this.f_41587_;
	}

	public void m_41774_(int amount) {
		this.f_41587_ -= amount;
	}

	public ItemStack m_41777_() {
		if (this.m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(this.f_41589_, this.f_41587_);
		copy.f_41590_ = this.f_41590_ == null ? null : this.f_41590_.m_6426_();
		return copy;
	}

	public CompoundTag m_41783_() {
		return this.f_41590_;
	}

	public CompoundTag m_41784_() {
		// The shared empty stack hands out a throwaway tag here, so writes to it are lost; the
		// game has no such guard.
		if (this == f_41583_)
			return new CompoundTag();
		if (this.f_41590_ == null)
			this.f_41590_ = new CompoundTag();
		return this.f_41590_;
	}

	public boolean m_41763_() {
		return !this.m_41619_() && this.f_41589_.m_41462_() > 0 && (this.f_41590_ == null || !this.f_41590_.m_128471_("Unbreakable"));
	}

	public boolean m_41768_() {
		return this.m_41763_() && this.m_41773_() > 0;
	}

	public int m_41773_() {
		return this.f_41590_ == null ? 0 : this.f_41590_.m_128451_("Damage");
	}

	public void m_41721_(int damage) {
		this.m_41784_().m_128405_("Damage", Math.max(0, damage));
	}

	public int m_41776_() {
		return this.m_41720_().m_41462_();
	}

	public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
		if (!this.m_41763_() || amount <= 0)
			return false;
		// Damage rises by the full amount here; the game rolls Unbreaking for each point, may
		// ignore some, and fires the durability advancement trigger for a player.
		int damage = this.m_41773_() + amount;
		this.m_41721_(damage);
		return damage >= this.m_41776_();
	}

	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (!entity.m_9236_().m_5776_() && !(entity instanceof Player player && player.m_7500_()) && this.m_41763_()
				&& this.m_220157_(amount, entity.f_19796_, entity instanceof ServerPlayer sp ? sp : null)) {
			onBroken.accept(entity);
			this.m_41774_(1);
			this.m_41721_(0);
		}
	}

	public void m_41663_(Enchantment enchantment, int level) {
		CompoundTag tag = this.m_41784_();
		if (!tag.m_128441_("Enchantments"))
			tag.m_128365_("Enchantments", new ListTag());
		CompoundTag entry = new CompoundTag();
		entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
		entry.m_128376_("lvl", (short) level);
		tag.m_128437_("Enchantments", 10).add(entry);
	}

	public ListTag m_41785_() {
		return this.f_41590_ == null ? new ListTag() : this.f_41590_.m_128437_("Enchantments", 10);
	}

	public boolean m_41793_() {
		return !this.m_41785_().isEmpty();
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return EnchantmentHelper.m_44843_(enchantment, this);
	}

	public boolean m_41788_() {
		return this.f_41590_ != null && this.f_41590_.m_128469_("display").m_128441_("Name");
	}

	public Component m_41786_() {
		// A custom name is taken as plain text here; the game parses display.Name as a JSON text
		// component.
		return this.m_41788_() ? Component.m_237113_(this.f_41590_.m_128469_("display").m_128461_("Name")) : this.m_41720_().m_7626_(this);
	}

	public Component m_41611_() {
		return Component.m_237113_("[").m_7220_(this.m_41786_()).m_7220_(Component.m_237113_("]"));
	}

	public List<Component> m_41651_(Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(this.m_41786_());
		this.m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
		for (int i = 0; i < this.m_41785_().size(); i++) {
			Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(this.m_41785_().m_128728_(i).m_128461_("id")));
			if (enchantment != null)
				lines.add(enchantment.m_44700_(this.m_41785_().m_128728_(i).m_128451_("lvl")));
		}
		// The game also lists attribute modifiers per slot and honours HideFlags before this
		// event.
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
		return lines;
	}

	public Map<Attribute, List<AttributeModifier>> m_41638_(EquipmentSlot slot) {
		return this.m_41720_().m_7167_(slot);
	}

	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
		return this.m_41720_().m_7203_(level, player, hand);
	}

	public void onUseTick(Level level, LivingEntity entity, int remainingTicks) {
		this.m_41720_().m_5929_(level, entity, this, remainingTicks);
	}

	public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
		this.m_41720_().m_5551_(this, level, entity, timeLeft);
	}

	public ItemStack m_41671_(Level level, LivingEntity entity) {
		return this.m_41720_().m_5922_(this, level, entity);
	}

	public int m_41779_() {
		return this.m_41720_().m_8105_(this);
	}

	public UseAnim m_41780_() {
		return this.m_41720_().m_6164_(this);
	}

	public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
		if (!this.m_41619_())
			this.f_41589_.m_6883_(this, level, entity, slot, selected);
	}

	public void m_41640_(LivingEntity target, Player player) {
		this.m_41720_().m_7579_(this, target, player);
	}

	public void m_41678_(Level level, Player player, int amount) {
		// The amount is ignored here; the game awards the crafted statistic by it.
		this.m_41720_().m_7836_(this, level, player);
	}

	public boolean m_41790_() {
		return this.m_41720_().m_5812_(this);
	}

	@Override
	public String toString() {
		return this.m_41613_() + " " + this.m_41720_();
	}
}
