// Stand-in for the game (Minecraft/Forge/brigadier): the client's view of the one world (particles live here). Not the real code.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import java.util.List;

public class ClientLevel extends Level {
	private final ServerLevel world;

	public ClientLevel(ServerLevel world) {
		this.world = world;
	}

	public List<ServerPlayer> m_6907_() {
		return this.world.m_6907_();
	}
}
