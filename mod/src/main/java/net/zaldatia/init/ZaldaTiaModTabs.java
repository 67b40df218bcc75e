/*
 * Registers one entry, combat_reborn_tab, in the registry given by Registries.f_279569_ under the
 * combat_reborn namespace, built with CreativeModeTab.builder(). The builder chain receives a text
 * key, an icon supplier and a lambda that names mod items one by one, and m_257652_ finishes it.
 * Every item lookup sits inside a lambda, so ZaldaTiaModItems entries are read only when those
 * lambdas run, not when this class loads.
 */
package net.zaldatia.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ZaldaTiaModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "combat_reborn");
	/**
	 * The icon supplier builds a new ItemStack of NETHERITE_COMBAT_SHOVEL each time it runs and
	 * reads the item only then, so the item must already be registered by the time the supplier is
	 * called.
	 */
	public static final RegistryObject<CreativeModeTab> COMBAT_REBORN_TAB = REGISTRY.register("combat_reborn_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.combat_reborn.combat_reborn_tab")).m_257737_(() -> new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get())).m_257501_((parameters, tabData) -> {
				// The calls run top to bottom. First come four tools for each tier (shovel,
				// pickaxe, axe, hoe) across six tiers from wooden to netherite, 24 items in all.
				// Then come six throwing knives and four single items. Each .get() runs only when
				// this lambda does, and fails if that item has not been registered yet.
				tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get());
				tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_PICKAXE.get());
				tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_AXE.get());
				tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_HOE.get());
				tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get());
				tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_PICKAXE.get());
				tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_AXE.get());
				tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_HOE.get());
				tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get());
				tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_PICKAXE.get());
				tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_AXE.get());
				tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_HOE.get());
				tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get());
				tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_PICKAXE.get());
				tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_AXE.get());
				tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_HOE.get());
				tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get());
				tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_PICKAXE.get());
				tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_AXE.get());
				tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_HOE.get());
				tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get());
				tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_PICKAXE.get());
				tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_AXE.get());
				tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_HOE.get());
				// The throwing knives follow the same wooden-to-netherite tier order as the tools
				// above.
				tabData.m_246326_(ZaldaTiaModItems.WOODEN_THROWING_KNIFE.get());
				tabData.m_246326_(ZaldaTiaModItems.STONE_THROWING_KNIFE.get());
				tabData.m_246326_(ZaldaTiaModItems.IRON_THROWING_KNIFE.get());
				tabData.m_246326_(ZaldaTiaModItems.GOLDEN_THROWING_KNIVES.get());
				tabData.m_246326_(ZaldaTiaModItems.DIAMOND_THROWING_KNIFE.get());
				tabData.m_246326_(ZaldaTiaModItems.NETHERITE_THROWING_KNIFE.get());
				// These closing items sit outside the tier sequence. After this lambda, m_257652_
				// produces the CreativeModeTab that the register supplier must return.
				tabData.m_246326_(ZaldaTiaModItems.TARGE.get());
				tabData.m_246326_(ZaldaTiaModItems.ENCHANTMENT_TABLET.get());
				tabData.m_246326_(ZaldaTiaModItems.SHIELD_ENCHANT_TABLET.get());
				tabData.m_246326_(ZaldaTiaModItems.WHETSTONE.get());
			}).m_257652_());
}
