// Stand-in for the game (Minecraft/Forge/brigadier): CreativeModeTab, a title, an icon and the items its generator lists. Not the real code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component f_40764_;
	private final Supplier<ItemStack> f_256985_;
	private final DisplayItemsGenerator f_256826_;
	private List<ItemStack> f_243841_;

	CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
		this.f_40764_ = title;
		this.f_256985_ = icon;
		this.f_256826_ = generator;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Component m_40786_() {
		return f_40764_;
	}

	public ItemStack m_40787_() {
		return f_256985_.get();
	}

	public void m_269498_(ItemDisplayParameters parameters) {
		List<ItemStack> items = new ArrayList<>();
		f_256826_.m_257865_(parameters, item -> items.add(new ItemStack(item)));
		this.f_243841_ = items;
	}

	public Collection<ItemStack> m_261235_() {
		// Contents are built lazily here with default parameters; the game's tab returns an empty
		// collection until its contents are built explicitly.
		if (f_243841_ == null)
			m_269498_(new ItemDisplayParameters(false));
		return f_243841_;
	}

	public static class Builder {
		private Component title = Component.m_237113_("");
		private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
		private DisplayItemsGenerator generator = (parameters, output) -> {
		};

		public Builder m_257941_(Component title) {
			this.title = title;
			return this;
		}

		public Builder m_257737_(Supplier<ItemStack> icon) {
			this.icon = icon;
			return this;
		}

		public Builder m_257501_(DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		public CreativeModeTab m_257652_() {
			return new CreativeModeTab(title, icon, generator);
		}
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void m_257865_(ItemDisplayParameters parameters, Output output);
	}

	@FunctionalInterface
	public interface Output {
		void m_246326_(ItemLike item);
	}

	public record ItemDisplayParameters(boolean f_268709_) {
	}
}
