// Stand-in for the game (Minecraft/Forge/brigadier): Forge's SimpleChannel: each message is encoded, decoded and handed to its handler in this same process. Not the real code.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
	private record MessageType<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, MessageType<?>> types = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		// The index is ignored and messages are looked up by class, while Forge writes the index
		// as the packet discriminator.
		types.put(messageType, new MessageType<>(encoder, decoder, messageConsumer));
	}

	public void sendToServer(Object message) {
		deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().f_91074_);
	}

	public void send(PacketDistributor.PacketTarget target, Object message) {
		if (target.isClientOf(Minecraft.m_91087_().f_91074_))
			deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
		MessageType<M> type = (MessageType<M>) types.get(message.getClass());
		if (type == null)
			throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		type.encoder.accept(message, buffer);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		type.handler.accept(type.decoder.apply(buffer), () -> context);
		if (!context.getPacketHandled())
			System.err.println("Unhandled message " + message.getClass().getName() + " on channel " + name);
	}
}
