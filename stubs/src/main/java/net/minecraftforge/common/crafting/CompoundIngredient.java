// Stand-in for the game (Minecraft/Forge/brigadier): Forge's CompoundIngredient, matching when any child matches. Not the real code.
package net.minecraftforge.common.crafting;

import java.util.stream.Stream;

import net.minecraft.world.item.crafting.Ingredient;

public class CompoundIngredient extends Ingredient {
	private CompoundIngredient(Ingredient... children) {
		super(stack -> Stream.of(children).anyMatch(c -> c.test(stack)));
	}

	public static Ingredient of(Ingredient... children) {
		return children.length == 1 ? children[0] : new CompoundIngredient(children);
	}
}
