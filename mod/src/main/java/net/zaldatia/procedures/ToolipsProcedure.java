/*
 * Appends extra lines to item tooltips. Fixed descriptions go to the throwing knives, the targe
 * and two tablets, chosen by comparing the stack's m_41720_ with registered items, and a whet
 * durability line goes to any stack whose CRsharpened value is above zero. The event handler
 * passes the stack and the tooltip list to the private execute, which the public overload also
 * reaches with a null event. Lines are added after whatever the list already holds.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import net.zaldatia.init.ZaldaTiaModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber
public class ToolipsProcedure {
	/**
	 * OnlyIn(Dist.CLIENT) keeps this handler only in the client distribution.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		execute(event, event.getItemStack(), event.getToolTip());
	}

	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		execute(null, itemstack, tooltip);
	}

	private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
		// Only the tooltip list is null-checked; itemstack must be non-null.
		if (tooltip == null)
			return;
		File EnchantConfig = new File("");
		JsonObject ConfigJson = new JsonObject();
		// Each item block starts with an empty line to separate it from the existing text, then
		// adds a §7 heading and §2 detail lines using section-sign formatting codes.
		if (itemstack.m_41720_() == ZaldaTiaModItems.WOODEN_THROWING_KNIFE.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("When Thrown:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 1 Ranged Damage")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.STONE_THROWING_KNIFE.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("When Thrown:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 3 Ranged Damage")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.GOLDEN_THROWING_KNIVES.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("When Thrown:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 5 Ranged Damage")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.IRON_THROWING_KNIFE.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("When Thrown:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 5 Ranged Damage")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.DIAMOND_THROWING_KNIFE.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("When Thrown:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 7 Ranged Damage")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.NETHERITE_THROWING_KNIFE.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("When Thrown:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 8 Ranged Damage")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.TARGE.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("On Guard:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 75% Mellee damage Resistance")));
			tooltip.add(Component.m_237113_("\u00A72" + (" 1 Knockback Resistance")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.ENCHANTMENT_TABLET.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("Item Description:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" Allows you to move enchants from one weapon to another")));
			tooltip.add(Component.m_237113_("\u00A72" + (" This item is vital in order to obtain certain enchants on certain items")));
		}
		if (itemstack.m_41720_() == ZaldaTiaModItems.SHIELD_ENCHANT_TABLET.get()) {
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("\u00A77" + ("Item Description:")));
			tooltip.add(Component.m_237113_("\u00A72" + (" Can be enchanted to obtain shield enchantments")));
			tooltip.add(Component.m_237113_("\u00A72" + (" Once enchanted, the enchantments can be applied to an offhand shield")));
		}
		// Any positive CRsharpened value, read with m_128459_ from the stack's m_41784_ tag, adds
		// the whet line; zero or negative values skip the file read entirely.
		if ((itemstack.m_41784_().m_128459_("CRsharpened")) > 0) {
			// The config path is GAMEDIR/config/combat_reborn plus ItemConfig.json, and the file
			// is read again every time this tooltip is built.
			EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/" + "combat_reborn", File.separator + "ItemConfig.json");
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));

				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				// Lines are joined without separators, which JSON parsing tolerates because
				// whitespace between tokens is optional.
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();

				ConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				tooltip.add(Component.m_237113_("\u00A77" + ("Whet Durability:")));
				// Shows the rounded CRsharpened value over round(m_41776_ ×
				// MaxWhetDurabilityPercentage). With m_41776_ of 250, a percentage of 0.4 and a
				// value of 37.6, the line reads 38 / 100.
				tooltip.add(Component.m_237113_(" " + "\u00A79" + ((Math.round(itemstack.m_41784_().m_128459_("CRsharpened"))) + " / " + (Math.round((double) (itemstack.m_41776_()) * ConfigJson.get("MaxWhetDurabilityPercentage").getAsDouble())))));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
