/*
 * Applies a whetstone held in one hand to the item in the other hand, on the branch where
 * world.m_5776_() is false and the player's KnifeCharge is at least 19. It records the chosen tool
 * in the synced ToolCheck player variable, asks WhetstoneCheckRepairableProcedure whether it
 * qualifies, then reads ItemConfig.json with Gson. A damaged tool has a fraction of m_41776_()
 * repaired, and an undamaged one gains CRsharpened NBT up to a configured cap. Each successful use
 * wears the whetstone and plays a grindstone sound, while refusals send the player a text message.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class WhetstoneUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Stays the f_41583_ stack when neither hand holds the same item as itemstack.
		ItemStack ToolHand = ItemStack.f_41583_;
		boolean ValidTool = false;
		File EnchantConfig = new File("");
		JsonObject configjson = new JsonObject();
		if (!world.m_5776_()) {
			// Resolves to the game directory's config/combat_reborn/ItemConfig.json; the file is
			// only opened later, after the tool passes the repairable check.
			EnchantConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/" + "combat_reborn", File.separator + "ItemConfig.json");
			// A missing capability falls back to a fresh PlayerVariables, whose KnifeCharge then
			// decides this gate.
			if ((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables())).KnifeCharge >= 19) {
				// Whetstone in the main hand: the tool is in the offhand
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
					ToolHand = new Object() {
						public ItemStack getItemStack() {
							if (entity instanceof LivingEntity _livEnt)
								return _livEnt.m_21206_();
							return ItemStack.f_41583_;
						}
					}.getItemStack();
					ItemStack setval = new Object() {
						public ItemStack getItemStack() {
							if (entity instanceof LivingEntity _livEnt)
								return _livEnt.m_21206_();
							return ItemStack.f_41583_;
						}
					}.getItemStack();
					// ToolCheck is written and synced before the checks below, which receive only
					// world and entity.
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ToolCheck = setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Whetstone in the offhand: the tool is in the main hand
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
					// This branch is not an else, so when both hands hold the same item as
					// itemstack it runs after the first one, and the m_21205_() stack wins in
					// ToolHand and ToolCheck.
					ToolHand = new Object() {
						public ItemStack getItemStack() {
							if (entity instanceof LivingEntity _livEnt)
								return _livEnt.m_21205_();
							return ItemStack.f_41583_;
						}
					}.getItemStack();
					ItemStack setval = new Object() {
						public ItemStack getItemStack() {
							if (entity instanceof LivingEntity _livEnt)
								return _livEnt.m_21205_();
							return ItemStack.f_41583_;
						}
					}.getItemStack();
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ToolCheck = setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Procedure to check if the tool can be used with a whetstone
				if (WhetstoneCheckRepairableProcedure.execute(world, entity)) {
					ValidTool = true;
				}
				if (ValidTool) {
					// Whetstone repair durability procedure
					try {
						// The config file is read again on every use, and its lines are joined
						// without separators before parsing.
						BufferedReader bufferedReader = new BufferedReader(new FileReader(EnchantConfig));
						StringBuilder jsonstringbuilder = new StringBuilder();
						String line;
						while ((line = bufferedReader.readLine()) != null) {
							jsonstringbuilder.append(line);
						}
						bufferedReader.close();
						// WhetstoneDurabilityRepairPerUse is a fraction of m_41776_(): for example
						// 100 - 250 × 0.25 = 37.5, which the int cast below truncates to 37.
						configjson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
						// If the tool is damaged
						if (ToolHand.m_41768_()) {
							// Repairs a percentage of total durability
							ToolHand.m_41721_((int) (ToolHand.m_41773_() - ToolHand.m_41776_() * configjson.get("WhetstoneDurabilityRepairPerUse").getAsDouble()));
							// Whetstone durability decrease
							if ((itemstack).m_220157_(1, RandomSource.m_216327_(), null)) {
								(itemstack).m_41774_(1);
								(itemstack).m_41721_(0);
							}
							// The whetstone is worn and the sound played only after a repair has
							// been applied.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.grindstone.use")),
											SoundSource.NEUTRAL, 1, 1.2f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.grindstone.use")), SoundSource.NEUTRAL, 1, 1.2f, false);
								}
							}
							// If the tool is not damaged, sharpen it instead
						} else if (!(ToolHand.m_41784_().m_128459_("CRsharpened") >= ToolHand.m_41776_() * configjson.get("MaxWhetDurabilityPercentage").getAsDouble())
								&& !ToolHand.m_204117_(ItemTags.create(new ResourceLocation("forge:cr_whetdurabilityinvalid")))
								&& WhetstoneCheckWhetDurabilityProcedure.execute(world, entity)) {
							// Math.round rounds the sum half up to a whole number, so 0 + 250 ×
							// 0.03 = 7.5 is stored as 8.
							ToolHand.m_41784_().m_128347_("CRsharpened",
									(Math.round((ToolHand.m_41784_().m_128459_("CRsharpened") + ToolHand.m_41776_() * configjson.get("WhetDurabilityRepairPerUse").getAsDouble()))));
							// Caps sharpness at the configured maximum
							if (ToolHand.m_41784_().m_128459_("CRsharpened") >= ToolHand.m_41776_() * configjson.get("MaxWhetDurabilityPercentage").getAsDouble()) {
								// Example: the cap is 250 × 0.5 = 125, so from 120 a step of 0.1
								// gives 145, which is stored as 125; the next use then fails the
								// cap test above and gets the message.
								ToolHand.m_41784_().m_128347_("CRsharpened", ToolHand.m_41776_() * configjson.get("MaxWhetDurabilityPercentage").getAsDouble());
							}
							if ((itemstack).m_220157_(1, RandomSource.m_216327_(), null)) {
								(itemstack).m_41774_(1);
								(itemstack).m_41721_(0);
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.grindstone.use")),
											SoundSource.NEUTRAL, 1, 1.2f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.grindstone.use")), SoundSource.NEUTRAL, 1, 1.2f, false);
								}
							}
						} else {
							// Reached when the tool is at the cap, carries the
							// cr_whetdurabilityinvalid tag, or fails
							// WhetstoneCheckWhetDurabilityProcedure; in these cases the whetstone
							// is not worn.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("You cannot sharpen this item further"), true);
						}
					} catch (IOException e) {
						// A read failure skips both repair and sharpening and leaves the whetstone
						// unworn.
						e.printStackTrace();
					}
				} else {
					// Shown whenever WhetstoneCheckRepairableProcedure returns false, without
					// opening the config file.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You cannot use a whetstone on this item"), true);
				}
			}
		}
	}
}
