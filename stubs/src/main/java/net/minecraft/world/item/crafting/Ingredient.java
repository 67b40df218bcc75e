// Stand-in for the game (Minecraft/Forge/brigadier): Ingredient, a test on item stacks (by item or by item tag). Not the real code.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	private final Predicate<ItemStack> test;

	protected Ingredient(Predicate<ItemStack> test) {
		this.test = test;
	}

	/**
	 * Given no stacks it never matches; the game's empty ingredient matches empty stacks.
	 */
	public static Ingredient m_43927_(ItemStack... stacks) {
		return new Ingredient(stack -> Stream.of(stacks).anyMatch(s -> !s.m_41619_() && stack.m_150930_(s.m_41720_())));
	}

	public static Ingredient m_204132_(TagKey<Item> tag) {
		return new Ingredient(stack -> stack.m_204117_(tag));
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack != null && test.test(stack);
	}
}
