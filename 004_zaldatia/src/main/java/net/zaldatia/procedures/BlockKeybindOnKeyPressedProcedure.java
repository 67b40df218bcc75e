/*
 * Handles a blocking key press by reading BlockingConfig.json from the game directory's
 * config/combat_reborn/Player_Abilities folder on every call and acting only when its DoBlocking
 * flag is true. If the player's BlockCooldown is 0 and neither held stack is a ShieldItem, it sets
 * IsBlocking and possibly IsUsingTarge in the player capability, syncs them, and plays the chain
 * equip sound. Otherwise it plays the shield break sound. A read failure is printed and the press
 * is ignored.
 */
package net.zaldatia.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.zaldatia.init.ZaldaTiaModItems;
import net.zaldatia.network.ZaldaTiaModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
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
		boolean FalseCheck = false;
		JsonObject BlockingConfigJson = new JsonObject();
		// The child name starts with File.separator, so the file resolves inside the
		// Player_Abilities folder.
		BlockingConfig = new File(FMLPaths.GAMEDIR.get().toString() + "/config/combat_reborn/Player_Abilities", File.separator + "BlockingConfig.json");
		try {
			// The whole file is re-read and concatenated on each key press; line breaks are
			// dropped, which JSON parsing tolerates.
			BufferedReader bufferedReader = new BufferedReader(new FileReader(BlockingConfig));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			// If readLine throws, this close is skipped.
			bufferedReader.close();
			// Only IOException is caught, so a parse error or a missing or non-boolean DoBlocking
			// key throws out of this method.
			BlockingConfigJson = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			if (BlockingConfigJson.get("DoBlocking").getAsBoolean()) {
				// If the capability is absent, the cooldown is read from a freshly built
				// PlayerVariables. Blocking starts only with a zero cooldown and with no
				// ShieldItem in either of the two stacks read from the entity.
				if (entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZaldaTiaModVariables.PlayerVariables()).BlockCooldown == 0 && !((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
						&& !((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)) {
					// A TARGE in either of those two stacks is enough to count as using a targe.
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41720_() == ZaldaTiaModItems.TARGE.get() || (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == ZaldaTiaModItems.TARGE.get()) {
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.IsUsingTarge = true;
							capability.syncPlayerVariables(entity);
						});
						// Adds 0.2 to the value read from Attributes.f_22278_ and writes it to the
						// attribute registered as generic.knockback_resistance. For example, 0.0
						// becomes 0.2. No code here removes the increase.
						if (entity instanceof LivingEntity _entity)
							_entity.m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("generic.knockback_resistance"))).m_22100_(((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22115_() + (double) 0.2);
					} else {
						// IsUsingTarge is cleared explicitly, so a true value left from an earlier
						// targe block does not carry over.
						entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.IsUsingTarge = false;
							capability.syncPlayerVariables(entity);
						});
					}
					entity.getCapability(ZaldaTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsBlocking = true;
						capability.syncPlayerVariables(entity);
					});
					// The level's side flag chooses between the two sound calls, both at the given
					// position with volume and pitch 1.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				} else {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
