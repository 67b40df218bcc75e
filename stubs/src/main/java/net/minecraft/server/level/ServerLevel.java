// Stand-in for the game (Minecraft/Forge/brigadier): the one world the server ticks. Not the real code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
	private final MinecraftServer f_8548_;
	private final List<ServerPlayer> f_8546_ = new ArrayList<>();

	public ServerLevel(MinecraftServer server) {
		this.f_8548_ = server;
	}

	public MinecraftServer m_7654_() {
		return f_8548_;
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		return f_8546_;
	}

	public void addPlayer(ServerPlayer player) {
		f_8546_.add(player);
		m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** The game's respawn: the dead player leaves the level, the new one gets its capabilities copied by Clone and joins. */
	public void respawn(ServerPlayer dead, ServerPlayer player) {
		f_8546_.remove(dead);
		entities.remove(dead);
		dead.m_146870_();
		dead.invalidateCaps();
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
		f_8546_.add(player);
		m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
	}

	public void m_8793_(BooleanSupplier hasTime) {
		gameTime++;
		for (Entity e : List.copyOf(entities))
			if (!e.m_213877_())
				e.m_8119_();
		entities.removeIf(Entity::m_213877_);
	}

	/**
	 * Spawns straight into the client particle engine and returns count; the game sends a packet
	 * to each nearby player and returns how many were sent.
	 */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		record("particle " + ForgeRegistries.PARTICLE_TYPES.getKey(particle.m_6012_()) + " x" + count, x, y, z);
		if (count == 0)
			Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
		for (int i = 0; i < count; i++) {
			double vx = f_46441_.m_188583_() * speed, vy = f_46441_.m_188583_() * speed, vz = f_46441_.m_188583_() * speed;
			Minecraft.m_91087_().f_91061_.m_107370_(particle, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz, vx, vy, vz);
		}
		return count;
	}
}
