// Stand-in for the game (Minecraft/Forge/brigadier): the integrated server: one overworld, the command dispatcher, the server tick with its Forge events. Not the real code.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	private static MinecraftServer instance;
	private final ServerLevel overworld = new ServerLevel(this);
	private final Commands f_129732_ = new Commands();

	public MinecraftServer() {
		instance = this;
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(f_129732_.getDispatcher()));
	}

	public static MinecraftServer m_129783_static() {
		return instance;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public Commands m_129892_() {
		return f_129732_;
	}

	public CommandSourceStack m_129900_() {
		return new CommandSourceStack(null, Vec3.f_82478_, overworld, 4);
	}

	public void m_5705_(BooleanSupplier hasTime) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		overworld.m_8793_(hasTime);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}
}
