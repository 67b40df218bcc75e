/*
 * Builds the mod's single creative tab on the mod event bus, registered as
 * combat_reborn:combat_reborn_tab. It fills the tab with the mod's combat tools, throwing knives,
 * the targe and the enchantment tablet. The builder receives a Component made from a translation
 * key, a supplier for the icon stack, and a callback that adds each item through tabData.
 */
package net.zaldatia.init;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZaldaTiaModTabs {
	@SubscribeEvent
	public static void buildTabContentsModded(CreativeModeTabEvent.Register event) {
		// The icon and content lambdas run later, when the tab is built, so the get() calls inside
		// them read items only after the item registry is filled. The icon is a single
		// NETHERITE_COMBAT_SHOVEL stack.
		event.registerCreativeModeTab(new ResourceLocation("combat_reborn", "combat_reborn_tab"), builder -> builder.m_257941_(Component.m_237115_("item_group.combat_reborn.combat_reborn_tab")).m_257737_(() -> new ItemStack(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get())).m_257501_((parameters, tabData) -> {
			tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_PICKAXE.get());
			tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_SHOVEL.get());
			tabData.m_246326_(ZaldaTiaModItems.WOODEN_COMBAT_HOE.get());
			tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_PICKAXE.get());
			tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_SHOVEL.get());
			tabData.m_246326_(ZaldaTiaModItems.STONE_COMBAT_HOE.get());
			tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_PICKAXE.get());
			tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_SHOVEL.get());
			tabData.m_246326_(ZaldaTiaModItems.GOLDEN_COMBAT_HOE.get());
			tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_PICKAXE.get());
			// Items appear in call order. The iron and diamond tiers therefore show the hoe before
			// the shovel, while the wooden, stone, golden and netherite tiers show the shovel
			// first.
			tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_HOE.get());
			tabData.m_246326_(ZaldaTiaModItems.IRON_COMBAT_SHOVEL.get());
			tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_PICKAXE.get());
			tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_HOE.get());
			tabData.m_246326_(ZaldaTiaModItems.DIAMOND_COMBAT_SHOVEL.get());
			tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_PICKAXE.get());
			tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_SHOVEL.get());
			tabData.m_246326_(ZaldaTiaModItems.NETHERITE_COMBAT_HOE.get());
			// The golden knives entry sits between the wooden and stone knives, because display
			// follows call order.
			tabData.m_246326_(ZaldaTiaModItems.WOODEN_THROWING_KNIFE.get());
			tabData.m_246326_(ZaldaTiaModItems.GOLDEN_THROWING_KNIVES.get());
			tabData.m_246326_(ZaldaTiaModItems.STONE_THROWING_KNIFE.get());
			tabData.m_246326_(ZaldaTiaModItems.IRON_THROWING_KNIFE.get());
			tabData.m_246326_(ZaldaTiaModItems.DIAMOND_THROWING_KNIFE.get());
			tabData.m_246326_(ZaldaTiaModItems.NETHERITE_THROWING_KNIFE.get());
			tabData.m_246326_(ZaldaTiaModItems.TARGE.get());
			tabData.m_246326_(ZaldaTiaModItems.ENCHANTMENT_TABLET.get());
		}));
	}
}
