// Stand-in for the game (Minecraft/Forge/brigadier): the client: player, HUD, particles, entity renderers; one frame and one client tick on demand. Not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;
import java.util.Locale;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	public LocalPlayer f_91074_;
	public final Gui f_91065_ = new Gui();
	public Screen f_91080_;
	public ClientLevel f_91073_;
	public final ParticleEngine f_91061_ = new ParticleEngine();
	/**
	 * The window size is fixed at 427 by 240, unlike the game, where the size follows the real
	 * window.
	 */
	private final Window window = new Window(427, 240);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

	public static Minecraft m_91087_() {
		return instance;
	}

	public void setPlayer(LocalPlayer player) {
		this.f_91074_ = player;
		this.f_91073_ = new ClientLevel((ServerLevel) player.m_9236_());
	}

	public Window m_91268_() {
		return this.window;
	}

	public EntityRenderDispatcher m_91290_() {
		return this.entityRenderDispatcher;
	}

	public List<String> renderFrame() {
		int start = RenderLog.LINES.size();
		LocalPlayer player = this.f_91074_;
		if (player != null) {
			double px = player.m_20185_(), py = player.m_20186_(), pz = player.m_20189_();
			for (Entity e : player.m_9236_().m_6443_(Entity.class, new AABB(px - 64, py - 64, pz - 64, px + 64, py + 64, pz + 64), e -> e != player)) {
				double x = e.m_20185_(), y = e.m_20186_(), z = e.m_20189_();
				if ((x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz) > 64 * 64)
					continue;
				String id = String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()));
				if (this.entityRenderDispatcher.m_114382_(e) == null) {
					RenderLog.LINES.add("render " + id + " skipped: no renderer registered");
					continue;
				}
				RenderLog.Buffers buffers = new RenderLog.Buffers();
				this.entityRenderDispatcher.m_114384_(e, x, y, z, 0.0F, 1.0F, new PoseStack(), buffers, 15728880);
				RenderLog.LINES.add(String.format(Locale.ROOT, "render %s model=%s texture=%s at %.2f %.2f %.2f", id, buffers.model == null ? "none" : buffers.model, buffers.texture, x, y, z));
			}
		}
		this.f_91061_.render();
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(this.window, new PoseStack(), 1.0F));
		return List.copyOf(RenderLog.LINES.subList(start, RenderLog.LINES.size()));
	}

	/**
	 * One tick here only ticks particles between the START and END events, unlike the game's
	 * client tick, which also updates the level, screen and input.
	 */
	public void tickClient() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		this.f_91061_.m_107388_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
