/*
 * Keeps per-player combat state as a Forge capability that is saved with the player and mirrored
 * to the owning client. A provider attaches one PlayerVariables record to every non-fake Player.
 * The record's NBT round trip through writeNBT and readNBT serves saving, copying on clone and
 * networking alike. The server sends the whole record as one compound tag to its player on login,
 * on respawn and whenever a caller runs syncPlayerVariables. The client handler copies the tag
 * into its local player's record. A new field needs matching lines in both writeNBT and readNBT,
 * or it will be neither saved nor synced.
 */
package net.zaldatia.network;

import net.zaldatia.ZaldaTiaMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZaldaTiaModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the sync packet with its encoder, decoding constructor and handler. This must
		// have run before any syncPlayerVariables call sends a packet.
		ZaldaTiaMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Makes the PlayerVariables type known to the capability system, so
		// PLAYER_VARIABLES_CAPABILITY can resolve.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Runs on the server side only. If the capability is missing, orElse builds a default
			// record and sends that, which would reset the client's copy to defaults.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Reviving the old player first lets getCapability return its stored record rather
			// than the fallback instance.
			event.getOriginal().revive();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// A full copy through NBT, so every field, including the three stacks, carries over to
			// the new player on every clone, whether after death or not.
			clone.readNBT(original.writeNBT());
		}
	}

	/**
	 * Obtained by type token. getCapability below compares the requested capability against this
	 * exact object.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players are excluded, so they never get a record, and the item helpers that set
			// KnifeCanUse do nothing for them.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("combat_reborn", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * One record per attached entity. The LazyOptional hands out this same instance, so writes
		 * made through getCapability land in what serializeNBT saves.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty optional; the side argument is ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Numbers start at 0, flags at false except DoMomentum, and stacks at the empty stack. Callers
	 * write the public fields directly and must call syncPlayerVariables afterwards for the client
	 * to see the change.
	 */
	public static class PlayerVariables {
		public double AttackStrengthNumeric = 0;
		public double BlockCooldown = 0;
		public double CriticalCooldown = 0;
		public double CriticalModifier = 0;
		public double DamageModifier = 0;
		public double EndLag = 0;
		public double FlourishCounter = 0;
		public double FlourishDecay = 0;
		public double ForceSprintNumber = 0;
		public double HeroismDecay = 0;
		public double HeroismStacks = 0;
		public double ItemUsageTime = 0;
		public double KnifeCharge = 0;
		public double MaxBlockCooldown = 0;
		public double MaxCriticalCooldown = 0;
		public double MaxStackGain = 0;
		public double Momentum = 0;
		public double RepulsionCooldown = 0;
		public double SwingSpeed = 0;
		public boolean CanLeftClick = false;
		public boolean CanRightClick = false;
		public boolean CriticalLogic = false;
		public boolean DoMomentum = true;
		public boolean IsBlocking = false;
		public boolean IsUsingTarge = false;
		public boolean KnifeCanUse = false;
		public boolean LeftClickLogic = false;
		public boolean SwapLogic = false;
		public ItemStack CombatToolInHand = ItemStack.f_41583_;
		public ItemStack ItemBeingUsed = ItemStack.f_41583_;
		public ItemStack ToolCheck = ItemStack.f_41583_;

		/**
		 * Sends only from a ServerPlayer, and only to that same player. For any other entity it
		 * does nothing, so client-side edits stay local.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				ZaldaTiaMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			// Each key matches its field name, and readNBT must read the same key for the value to
			// survive a round trip.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("AttackStrengthNumeric", AttackStrengthNumeric);
			nbt.m_128347_("BlockCooldown", BlockCooldown);
			nbt.m_128347_("CriticalCooldown", CriticalCooldown);
			nbt.m_128347_("CriticalModifier", CriticalModifier);
			nbt.m_128347_("DamageModifier", DamageModifier);
			nbt.m_128347_("EndLag", EndLag);
			nbt.m_128347_("FlourishCounter", FlourishCounter);
			nbt.m_128347_("FlourishDecay", FlourishDecay);
			nbt.m_128347_("ForceSprintNumber", ForceSprintNumber);
			nbt.m_128347_("HeroismDecay", HeroismDecay);
			nbt.m_128347_("HeroismStacks", HeroismStacks);
			nbt.m_128347_("ItemUsageTime", ItemUsageTime);
			nbt.m_128347_("KnifeCharge", KnifeCharge);
			nbt.m_128347_("MaxBlockCooldown", MaxBlockCooldown);
			nbt.m_128347_("MaxCriticalCooldown", MaxCriticalCooldown);
			nbt.m_128347_("MaxStackGain", MaxStackGain);
			nbt.m_128347_("Momentum", Momentum);
			nbt.m_128347_("RepulsionCooldown", RepulsionCooldown);
			nbt.m_128347_("SwingSpeed", SwingSpeed);
			nbt.m_128379_("CanLeftClick", CanLeftClick);
			nbt.m_128379_("CanRightClick", CanRightClick);
			nbt.m_128379_("CriticalLogic", CriticalLogic);
			nbt.m_128379_("DoMomentum", DoMomentum);
			nbt.m_128379_("IsBlocking", IsBlocking);
			nbt.m_128379_("IsUsingTarge", IsUsingTarge);
			nbt.m_128379_("KnifeCanUse", KnifeCanUse);
			nbt.m_128379_("LeftClickLogic", LeftClickLogic);
			nbt.m_128379_("SwapLogic", SwapLogic);
			nbt.m_128365_("CombatToolInHand", CombatToolInHand.m_41739_(new CompoundTag()));
			nbt.m_128365_("ItemBeingUsed", ItemBeingUsed.m_41739_(new CompoundTag()));
			nbt.m_128365_("ToolCheck", ToolCheck.m_41739_(new CompoundTag()));
			return nbt;
		}

		public void readNBT(Tag tag) {
			// Expects a CompoundTag, and any other tag type throws a ClassCastException. Missing
			// keys read as 0 or false, so a tag without DoMomentum sets it to false, not to the
			// field's default of true.
			CompoundTag nbt = (CompoundTag) tag;
			AttackStrengthNumeric = nbt.m_128459_("AttackStrengthNumeric");
			BlockCooldown = nbt.m_128459_("BlockCooldown");
			CriticalCooldown = nbt.m_128459_("CriticalCooldown");
			CriticalModifier = nbt.m_128459_("CriticalModifier");
			DamageModifier = nbt.m_128459_("DamageModifier");
			EndLag = nbt.m_128459_("EndLag");
			FlourishCounter = nbt.m_128459_("FlourishCounter");
			FlourishDecay = nbt.m_128459_("FlourishDecay");
			ForceSprintNumber = nbt.m_128459_("ForceSprintNumber");
			HeroismDecay = nbt.m_128459_("HeroismDecay");
			HeroismStacks = nbt.m_128459_("HeroismStacks");
			ItemUsageTime = nbt.m_128459_("ItemUsageTime");
			KnifeCharge = nbt.m_128459_("KnifeCharge");
			MaxBlockCooldown = nbt.m_128459_("MaxBlockCooldown");
			MaxCriticalCooldown = nbt.m_128459_("MaxCriticalCooldown");
			MaxStackGain = nbt.m_128459_("MaxStackGain");
			Momentum = nbt.m_128459_("Momentum");
			RepulsionCooldown = nbt.m_128459_("RepulsionCooldown");
			SwingSpeed = nbt.m_128459_("SwingSpeed");
			CanLeftClick = nbt.m_128471_("CanLeftClick");
			CanRightClick = nbt.m_128471_("CanRightClick");
			CriticalLogic = nbt.m_128471_("CriticalLogic");
			DoMomentum = nbt.m_128471_("DoMomentum");
			IsBlocking = nbt.m_128471_("IsBlocking");
			IsUsingTarge = nbt.m_128471_("IsUsingTarge");
			KnifeCanUse = nbt.m_128471_("KnifeCanUse");
			LeftClickLogic = nbt.m_128471_("LeftClickLogic");
			SwapLogic = nbt.m_128471_("SwapLogic");
			CombatToolInHand = ItemStack.m_41712_(nbt.m_128469_("CombatToolInHand"));
			ItemBeingUsed = ItemStack.m_41712_(nbt.m_128469_("ItemBeingUsed"));
			ToolCheck = ItemStack.m_41712_(nbt.m_128469_("ToolCheck"));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Decoding side: fills a fresh record from the compound tag read off the buffer.
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// Sending side: keeps a reference to the caller's record rather than a copy.
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The copy is queued as work rather than done inline in the handler. It is applied
			// only when the receiving side is the client. It copies into the existing local record
			// through readNBT instead of replacing that record, and the packet is marked handled
			// straight after queuing.
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer())
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).readNBT(message.data.writeNBT());
			});
			context.setPacketHandled(true);
		}
	}
}
