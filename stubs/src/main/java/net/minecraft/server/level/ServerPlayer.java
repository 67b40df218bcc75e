// Stand-in for the game (Minecraft/Forge/brigadier): the server's player (the same object as the client's). Not the real code.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public int permissionLevel;

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	@Override
	public ServerLevel m_9236_() {
		return (ServerLevel) f_19853_;
	}

	/**
	 * A plain field in this stub; the game reads the server's operator list.
	 */
	@Override
	public int m_8088_() {
		return permissionLevel;
	}

	public boolean m_20310_(int level) {
		return permissionLevel >= level;
	}
}
