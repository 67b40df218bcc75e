/*
 * Puts an end delay on shields when a living entity stops using one, with the length taken from
 * ItemConfig.json. The stop-use handler passes the entity and item into execute, which reads the
 * config and checks three conditions: the item is a ShieldItem, DoShieldEndlag is true, and the
 * item's cooldown tag is not above zero. When all three hold, it applies ShieldEndlag through the
 * player's m_36335_ and copies it into the BlockCooldown and MaxBlockCooldown capability fields.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber
public class ShieldNerfProcedure {
	@SubscribeEvent
	public static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity(), event.getItem());
		}
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		execute(null, entity, itemstack);
	}

	private static void execute(@Nullable Event event, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		File VanillaSystemNerfs = new File("");
		JsonObject VanillaSystemNerfsJson = new JsonObject();
		VanillaSystemNerfs = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn",
					File.separator + "ItemConfig.json");
		// A missing or unreadable config ends in the IOException handler, and no delay is set.
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(VanillaSystemNerfs));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			VanillaSystemNerfsJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// Any stored cooldown value of zero or below passes the last test.
			if (((((itemstack
					.m_41720_()) instanceof ShieldItem)
					&& (VanillaSystemNerfsJson.get("DoShieldEndlag").getAsBoolean())))
					&& !((itemstack.m_41784_().m_128459_("cooldown")) > 0)) {
				// ShieldEndlag is truncated to an int here, so 20.7 becomes 20, while the
				// capability fields below keep 20.7.
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_(itemstack.m_41720_(),
							(int) VanillaSystemNerfsJson.get("ShieldEndlag").getAsDouble());
				
						// set the player's block cooldown
							 final double shieldEndlag = VanillaSystemNerfsJson.get("ShieldEndlag").getAsDouble();
							// These capability steps also run for non-players but change nothing
							// unless the entity has the capability.
							entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						        		capability.BlockCooldown = shieldEndlag;
										capability.syncPlayerVariables(entity);
									});
				// set the max block cooldown for ui timer

							 final double blockCooldown = (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown;
							entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						        		capability.MaxBlockCooldown = blockCooldown;
										capability.syncPlayerVariables(entity);
									});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
