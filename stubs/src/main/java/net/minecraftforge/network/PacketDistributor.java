// Stand-in for the game (Minecraft/Forge/brigadier): Forge's packet targets (only PLAYER: one player's client). Not the real code.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(input.get());
	}

	public static class PacketTarget {
		private final Object player;

		PacketTarget(Object player) {
			this.player = player;
		}

		public boolean isClientOf(Object clientPlayer) {
			return player != null && player == clientPlayer;
		}
	}
}
