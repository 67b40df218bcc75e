// Stand-in for the game (Minecraft/Forge/brigadier): the start. Loads the mods as Forge would, creates a world with one player and turns one player command a line from stdin into what the game does. Not the real code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
	public static LocalPlayer player;
	public static ServerLevel level;
	static final Map<ResourceLocation, Map<String, String>> shown = new HashMap<>();

	/**
	 * Unlike the game's Main, which parses launch options and opens the game window, this one
	 * loads the mods, builds a world and then runs one command per line read from standard input
	 * until quit or the end of input. A RuntimeException from a command is printed, and the loop
	 * goes on.
	 */
	public static void main(String[] args) throws Exception {
		for (String line : start())
			System.out.println(line);
		System.out.println("world ready: player at " + pos(player) + ", type commands (status, tick, quit, ...)");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty())
				continue;
			if (line.equals("quit"))
				break;
			System.out.println("> " + line);
			try {
				run(line.split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	/** Loads the mods and creates the world with the player; returns what was registered. */
	public static List<String> start() {
		List<String> loaded = ModLoader.get().loadMods();
		newWorld();
		return loaded;
	}

	/** A new server and world with one player (an operator, as in a single-player world with cheats) who has joined. */
	public static void newWorld() {
		// Each call makes a fresh server and level with a single player at permission level 4,
		// whereas the game's Main leaves world creation to its menus.
		MinecraftServer server = new MinecraftServer();
		level = server.m_129783_();
		player = new LocalPlayer(level);
		player.permissionLevel = 4;
		Minecraft.m_91087_().setPlayer(player);
		level.addPlayer(player);
		level.m_7654_().m_5705_(() -> true);
		variables(false);
	}

	public static void run(String... a) {
		switch (a[0]) {
			case "status" -> status();
			case "tick" -> {
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				tick(n);
				System.out.println("ticked " + n);
			}
			case "hold" -> {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
				if (item == null) {
					System.out.println("unknown item " + a[1]);
					return;
				}
				InteractionHand hand = a.length > 2 && a[2].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
				player.m_21008_(hand, new ItemStack(item));
				System.out.println("holding " + describe(player.m_21120_(hand)) + " in " + hand);
			}
			case "enchant" -> {
				Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(a[1]));
				ItemStack stack = player.m_21205_();
				if (ench == null) {
					System.out.println("unknown enchantment " + a[1]);
				} else if (a.length > 2 && Integer.parseInt(a[2]) > ench.m_6586_()) {
					System.out.println("refused: " + a[1] + " goes up to level " + ench.m_6586_());
				} else if (!ench.canApplyAtEnchantingTable(stack)) {
					System.out.println("refused: " + a[1] + " can't go on " + describe(stack));
				} else if (!EnchantmentHelper.m_44859_(EnchantmentHelper.m_44831_(stack).keySet(), ench)) {
					System.out.println("refused: " + a[1] + " is incompatible with " + EnchantmentHelper.m_44831_(stack).keySet().stream().filter(e -> !e.m_44695_(ench)).map(e -> String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e))).toList());
				} else {
					stack.m_41663_(ench, a.length > 2 ? Integer.parseInt(a[2]) : 1);
					System.out.println("enchanted: " + describe(stack));
				}
			}
			case "spawn" -> {
				EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
				if (type == null) {
					System.out.println("unknown entity " + a[1]);
					return;
				}
				Entity e = type.m_20615_(level);
				Vec3 at = player.m_20182_().m_82549_(player.m_20154_().m_82490_(a.length > 2 ? Double.parseDouble(a[2]) : 2));
				e.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
				level.m_7967_(e);
				System.out.println("spawned " + a[1] + " at " + pos(e));
			}
			case "attack" -> {
				if (MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, null, InteractionHand.MAIN_HAND))) {
					System.out.println("attack canceled");
					return;
				}
				LivingEntity target = front(null);
				if (target == null) {
					System.out.println("nothing in front");
					return;
				}
				AABB box = target.m_20191_();
				Vec3 eye = player.m_146892_();
				if (eye.m_82557_(new Vec3(Math.max(box.f_82288_, Math.min(eye.f_82479_, box.f_82291_)), Math.max(box.f_82289_, Math.min(eye.f_82480_, box.f_82292_)), Math.max(box.f_82290_, Math.min(eye.f_82481_, box.f_82293_)))) > Math.pow(player.m_21133_(ForgeMod.ENTITY_REACH.get()), 2)) {
					System.out.println(id(target) + " out of reach");
					return;
				}
				float before = target.m_21223_();
				player.m_5706_(target);
				System.out.println("attacked " + id(target) + ": health " + before + " -> " + target.m_21223_());
			}
			case "use" -> {
				for (InteractionHand hand : InteractionHand.values()) {
					if (MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, null, hand))) {
						System.out.println("use canceled");
						return;
					}
					ItemStack stack = player.m_21120_(hand);
					if (!stack.m_41619_() && !player.m_36335_().m_41519_(stack.m_41720_()) && stack.m_41682_(level, player, hand).m_19089_().m_19077_()) {
						System.out.println("using " + describe(player.m_21120_(hand)) + (player.m_6117_() ? " (held)" : ""));
						return;
					}
				}
				System.out.println("nothing to use");
			}
			case "release" -> {
				if (!player.m_6117_()) {
					System.out.println("not using anything");
					return;
				}
				int ticks = player.m_21252_();
				player.m_21253_();
				System.out.println("released after " + ticks + " ticks");
			}
			case "key" -> {
				for (KeyMapping key : KeyMapping.ALL)
					if (key.m_90860_().endsWith("." + a[1]) || key.m_90860_().endsWith("." + a[1] + "_keybind")) {
						key.m_7249_(a.length > 2 && a[2].equals("down"));
						// A key change is followed by exactly one tick, so handlers that poll the
						// key see the new state before the command returns, whereas the game polls
						// keys on every client tick by itself.
						tick(1);
						System.out.println("key " + key.m_90860_() + (key.m_90857_() ? " down" : " up") + " (one tick passed)");
						return;
					}
				System.out.println("unknown key " + a[1]);
			}
			case "sprint" -> {
				player.m_6858_(a.length > 1 && a[1].equals("on"));
				System.out.println("sprinting " + player.m_20142_());
			}
			case "jump" -> {
				player.jumpAndFall();
				System.out.println("jumped: in the air and falling");
			}
			case "hurt" -> {
				float amount = Float.parseFloat(a[1]);
				LivingEntity by = a.length > 3 ? front(a[3]) : null;
				if (a.length > 3 && by == null) {
					System.out.println("no " + a[3] + " in front");
					return;
				}
				float before = player.m_21223_();
				boolean hurt = player.m_6469_(by == null ? level.m_269111_().m_269264_() : level.m_269111_().m_269333_(by), amount);
				System.out.println((hurt ? "hurt" : "not hurt") + ": health " + before + " -> " + player.m_21223_());
			}
			case "effect" -> {
				if (a[1].equals("clear")) {
					System.out.println(player.m_21219_() ? "effects cleared" : "no effects to clear");
					return;
				}
				MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(a[1]));
				if (effect == null) {
					System.out.println("unknown effect " + a[1]);
					return;
				}
				player.m_7292_(new MobEffectInstance(effect, a.length > 2 ? Integer.parseInt(a[2]) : 200));
				System.out.println("effect " + a[1] + " added");
			}
			case "respawn" -> {
				if (!player.m_21224_()) {
					System.out.println("not dead");
					return;
				}
				LocalPlayer dead = player;
				player = new LocalPlayer(level);
				player.permissionLevel = dead.permissionLevel;
				Minecraft.m_91087_().setPlayer(player);
				level.respawn(dead, player);
				System.out.println("respawned: health " + player.m_21223_() + " at " + pos(player));
			}
			case "attribute" -> {
				Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(a[1]));
				AttributeInstance instance = attribute == null ? null : player.m_21051_(attribute);
				if (instance == null) {
					System.out.println("the player has no attribute " + a[1]);
					return;
				}
				instance.m_22100_(Double.parseDouble(a[2]));
				System.out.println("attribute " + a[1] + " base " + instance.m_22115_() + ", value " + instance.m_22135_());
			}
			case "equip" -> {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[2]));
				LivingEntity target = front(null);
				if (item == null || target == null) {
					System.out.println(item == null ? "unknown item " + a[2] : "nothing in front");
					return;
				}
				EquipmentSlot slot = EquipmentSlot.valueOf(a[1].toUpperCase(Locale.ROOT));
				target.m_8061_(slot, new ItemStack(item));
				System.out.println(id(target) + " wears " + describe(target.m_6844_(slot)) + " in " + slot + ", armor " + target.m_21133_(Attributes.f_22284_));
			}
			case "frame" -> Minecraft.m_91087_().renderFrame().forEach(System.out::println);
			case "tooltip" -> player.m_21205_().m_41651_(player, TooltipFlag.f_256752_).forEach(c -> System.out.println(c.getString()));
			case "tab" -> {
				for (CreativeModeTab tab : CreativeModeTabs.m_257478_())
					System.out.println(tab.m_40786_().getString() + ": " + tab.m_261235_().stream().map(Main::describe).toList());
			}
			case "command" -> {
				int seen = level.recorded.size();
				level.m_7654_().m_129892_().m_230957_(player.m_20203_(), String.join(" ", List.of(a).subList(1, a.length)));
				List<String> chat = level.recorded.subList(seen, level.recorded.size());
				chat.forEach(System.out::println);
				chat.clear();
			}
			default -> System.out.println("unknown command " + a[0]);
		}
	}

	/**
	 * Each step here runs one server tick and then one client tick on this thread, unlike the
	 * game, where the integrated server ticks on its own thread.
	 */
	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			level.m_7654_().m_5705_(() -> true);
			Minecraft.m_91087_().tickClient();
		}
	}

	static void status() {
		System.out.println("player health " + player.m_21223_() + "/" + player.m_21233_() + (player.m_21224_() ? " dead" : "") + " at " + pos(player) + (player.m_20096_() ? " on ground" : " in the air") + (player.m_20142_() ? ", sprinting" : "") + (player.m_6117_() ? ", using " + describe(player.m_21211_()) : ""));
		for (Attribute attribute : ForgeRegistries.ATTRIBUTES.getValues()) {
			AttributeInstance instance = player.m_21051_(attribute);
			if (instance != null)
				System.out.println("  attribute " + ForgeRegistries.ATTRIBUTES.getKey(attribute) + " = " + instance.m_22135_() + " (base " + instance.m_22115_() + ")");
		}
		System.out.println("  effects " + player.m_21220_().stream().map(MobEffectInstance::toString).toList());
		System.out.println("  main hand " + describe(player.m_21205_()));
		System.out.println("  offhand " + describe(player.m_21206_()));
		variables(true);
		LivingEntity target = front(null);
		System.out.println("  in front: " + (target == null ? "nothing" : id(target) + " health " + target.m_21223_() + "/" + target.m_21233_() + " at " + pos(target) + " effects " + target.m_21220_().stream().map(MobEffectInstance::toString).toList() + (target.m_6060_() ? " burning" : "") + (target.m_146888_() > 0 ? " frozen " + target.m_146888_() : "") + " armour " + List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET).stream().map(target::m_6844_).filter(s -> !s.m_41619_()).map(Main::describe).toList()));
		for (Entity e : level.m_6443_(Entity.class, player.m_20191_().m_82400_(32), e -> e != player && e != target))
			System.out.println("  near: " + id(e) + (e instanceof LivingEntity l ? " health " + l.m_21223_() : "") + " at " + pos(e) + (e.m_146888_() > 0 ? " frozen " + e.m_146888_() : ""));
		level.recorded.forEach(s -> System.out.println("  " + s));
		level.recorded.clear();
	}

	/** The player's variables, and those that changed since they were last shown. */
	static void variables(boolean print) {
		for (Map.Entry<ResourceLocation, ?> cap : player.capabilities().entrySet())
			if (cap.getValue() instanceof ICapabilitySerializable<?> s && s.serializeNBT() instanceof CompoundTag tag) {
				Map<String, String> now = entries(tag.toString()), before = shown.put(cap.getKey(), now);
				if (print) {
					System.out.println("  variables " + cap.getKey() + " " + tag);
					System.out.println("  changed: " + now.entrySet().stream().filter(e -> !e.getValue().equals(before.get(e.getKey()))).map(e -> e.getKey() + " " + before.get(e.getKey()) + " -> " + e.getValue()).toList());
				}
			}
	}

	/** The top-level key:value pairs of an NBT compound's text. */
	static Map<String, String> entries(String nbt) {
		Map<String, String> map = new LinkedHashMap<>();
		int depth = 0, start = 1;
		for (int i = 1; i < nbt.length(); i++) {
			char c = nbt.charAt(i);
			depth += c == '{' || c == '[' ? 1 : c == '}' || c == ']' ? -1 : 0;
			if (depth < 0 || depth == 0 && c == ',') {
				String e = nbt.substring(start, i);
				map.put(e.substring(0, e.indexOf(':')), e.substring(e.indexOf(':') + 1));
				start = i + 1;
			}
		}
		return map;
	}

	/** The living entity (of the given type id, if any) nearest in the player's view within reach. */
	public static LivingEntity front(String typeId) {
		Vec3 eye = player.m_146892_();
		Vec3 look = player.m_20154_();
		return level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(6), e -> e != player && (typeId == null || id(e).equals(typeId)) && e.m_20182_().m_82520_(0, e.m_20206_() / 2, 0).m_82546_(eye).m_82541_().m_82526_(look) > 0.5).stream()
				.min(Comparator.comparingDouble(e -> e.m_20238_(eye))).orElse(null);
	}

	static String id(Entity e) {
		return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()));
	}

	static String pos(Entity e) {
		return String.format("%.2f %.2f %.2f", e.m_20185_(), e.m_20186_(), e.m_20189_());
	}

	static String describe(ItemStack stack) {
		if (stack.m_41619_())
			return "nothing";
		String s = stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (stack.m_41763_())
			s += " damage " + stack.m_41773_() + "/" + stack.m_41776_();
		if (stack.m_41783_() != null)
			s += " nbt " + stack.m_41783_();
		return s;
	}
}
