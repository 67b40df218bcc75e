// Stand-in for the game (Minecraft/Forge/brigadier): EnchantmentHelper, reading the Enchantments list of an item's NBT. Not the real code.
package net.minecraft.world.item.enchantment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		if (stack.m_41619_())
			return 0;
		ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); i++)
			if (new ResourceLocation(list.m_128728_(i).m_128461_("id")).equals(id))
				return Math.max(0, Math.min(255, list.m_128728_(i).m_128451_("lvl")));
		return 0;
	}

	/**
	 * Unlike the game, this neither clamps each level to 0..255 nor reads an enchanted book's
	 * stored enchantments.
	 */
	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		Map<Enchantment, Integer> map = new LinkedHashMap<>();
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(entry.m_128461_("id")));
			if (enchantment != null)
				map.put(enchantment, entry.m_128451_("lvl"));
		}
		return map;
	}

	public static boolean m_44859_(Collection<Enchantment> present, Enchantment enchantment) {
		for (Enchantment other : present)
			if (!other.m_44695_(enchantment))
				return false;
		return true;
	}
}
