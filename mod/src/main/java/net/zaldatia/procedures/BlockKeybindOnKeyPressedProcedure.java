/*
 * Handles a block key press. Each call reads config/combat_reborn/PlayerAbilities.json from the
 * game directory. It starts a block only when DoBlocking is true, the player is using no item,
 * BlockCooldown is zero and neither hand holds a ShieldItem. Starting a block records in the
 * player capability whether a Targe is in either hand, and on the server adds a fixed 0.2
 * attribute modifier when one is. It then sets IsBlocking, syncing each change, and plays the
 * chain-equip sound at the given position.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

import net.zaldatia.init.ZaldaTiaModItems;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockKeybindOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		File BlockingConfig = new File("");
		JsonObject BlockingConfigJson = new JsonObject();
		BlockingConfig = new File(
				(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn"), File.separator + "PlayerAbilities.json");
		try {
			// Lines are joined with no separator, which the JSON parser tolerates. A missing or
			// unreadable file raises an IOException caught below, so nothing changes for the
			// player.
			BufferedReader bufferedReader = new BufferedReader(new FileReader(BlockingConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			bufferedReader.close();
			BlockingConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// Comparing ItemBeingUsed's item with the empty stack's item means no item is in use.
			// If the capability is absent, a fresh PlayerVariables supplies the compared values.
			if (((entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZaldaTiaModVariables.PlayerVariables())).ItemBeingUsed.m_41720_() == ItemStack.f_41583_.m_41720_())
					&& BlockingConfigJson.get("DoBlocking").getAsBoolean()
					&& (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ZaldaTiaModVariables.PlayerVariables())).BlockCooldown == 0) {
				if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) instanceof ShieldItem)
						&& !(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_()) instanceof ShieldItem)) {
					// IsUsingTarge is rewritten on every accepted press, so a flag left true from
					// an earlier Targe block is cleared when no Targe is held.
					if (!((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) == ZaldaTiaModItems.TARGE.get())
							|| (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_()) == ZaldaTiaModItems.TARGE.get()))) {
						{
							boolean _setval = false;
							entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.IsUsingTarge = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						{
							boolean _setval = true;
							entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.IsUsingTarge = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if (!world.m_5776_()) {
							// The fixed UUID identifies the modifier, so this presence check stops
							// repeated presses from stacking a second +0.2. Nothing in this class
							// removes it again.
							if (!(((LivingEntity) entity).m_21051_(Attributes.f_22278_)
									.m_22109_(new AttributeModifier(UUID.fromString("338a5eec-d40b-41ce-8fbb-cb483573ae03"), "Targe_Modifier", 0.2, AttributeModifier.Operation.ADDITION)))) {
								((LivingEntity) entity).m_21051_(Attributes.f_22278_)
										.m_22118_(new AttributeModifier(UUID.fromString("338a5eec-d40b-41ce-8fbb-cb483573ae03"), "Targe_Modifier", 0.2,
												AttributeModifier.Operation.ADDITION));
							}
						}
					}
					{
						// IsBlocking is set after IsUsingTarge, and each change is synced to the
						// client separately.
						boolean _setval = true;
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.IsBlocking = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (!world.m_5776_()) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// The sound plays at x, y, z as passed in, at volume and pitch 1.
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// The failure is only logged, and the player's blocking state stays as it was.
			e.printStackTrace();
		}
	}
}
