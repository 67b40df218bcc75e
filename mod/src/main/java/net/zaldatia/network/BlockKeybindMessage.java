/*
 * A network message carrying a key event as two ints. The sender writes type and then pressedms;
 * the receiving constructor reads them back in the same order. The handler queues pressAction with
 * the sending player. Type 0 runs the key-pressed procedure with the player's level and position,
 * type 1 runs the key-released procedure, and any other value does nothing. Registration happens
 * during common setup on the mod event bus.
 */
package net.zaldatia.network;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.procedures.BlockKeybindOnKeyPressedProcedure;
import net.zaldatia.procedures.BlockKeybindOnKeyReleasedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BlockKeybindMessage {
	int type, pressedms;

	public BlockKeybindMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * The reads must stay in the same order as the writes in buffer, or both fields come out
	 * swapped.
	 */
	public BlockKeybindMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(BlockKeybindMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(BlockKeybindMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The action is queued rather than run inline, so it executes as context work and not on
		// the thread that decoded the packet.
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		// The packet is marked handled right away, before the queued action has run.
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The two checks are independent ifs; only 0 and 1 trigger anything.
		if (type == 0) {
			BlockKeybindOnKeyPressedProcedure.execute(world, x, y, z, entity);
		}
		if (type == 1) {
			BlockKeybindOnKeyReleasedProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registers the encoder, the decoding constructor and the handler together under this
		// class.
		ZaldaTiaMod.addNetworkMessage(BlockKeybindMessage.class, BlockKeybindMessage::buffer, BlockKeybindMessage::new, BlockKeybindMessage::handler);
	}
}
