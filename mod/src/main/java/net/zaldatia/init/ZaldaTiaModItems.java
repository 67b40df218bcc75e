/*
 * Registers the mod's items in one deferred register: combat shovels, pickaxes, axes and hoes in
 * six material tiers, six throwing knives, a whip, a targe, two tablets, a whetstone, a projectile
 * item and a dummy spawn egg. Each entry holds a supplier, so an item is only built when the
 * register fires, and get() works only after that. During client setup it also gives the
 * enchantment tablet an item property, so its model can switch on the value a procedure computes
 * from the stack.
 */
package net.zaldatia.init;

import net.zaldatia.item.DiamondCombatAxeItem;
import net.zaldatia.item.DiamondCombatHoeItem;
import net.zaldatia.item.DiamondCombatPickaxeItem;
import net.zaldatia.item.DiamondCombatShovelItem;
import net.zaldatia.item.DiamondThrowingKnifeItem;
import net.zaldatia.item.EnchantmentTabletItem;
import net.zaldatia.item.GoldenCombatAxeItem;
import net.zaldatia.item.GoldenCombatHoeItem;
import net.zaldatia.item.GoldenCombatPickaxeItem;
import net.zaldatia.item.GoldenCombatShovelItem;
import net.zaldatia.item.GoldenThrowingKnivesItem;
import net.zaldatia.item.HeroismProjectileItem;
import net.zaldatia.item.IronCombatAxeItem;
import net.zaldatia.item.IronCombatHoeItem;
import net.zaldatia.item.IronCombatPickaxeItem;
import net.zaldatia.item.IronCombatShovelItem;
import net.zaldatia.item.IronThrowingKnifeItem;
import net.zaldatia.item.NetheriteCombatAxeItem;
import net.zaldatia.item.NetheriteCombatHoeItem;
import net.zaldatia.item.NetheriteCombatPickaxeItem;
import net.zaldatia.item.NetheriteCombatShovelItem;
import net.zaldatia.item.NetheriteThrowingKnifeItem;
import net.zaldatia.item.NetheriteWhipItem;
import net.zaldatia.item.ShieldEnchantTabletItem;
import net.zaldatia.item.StoneCombatAxeItem;
import net.zaldatia.item.StoneCombatHoeItem;
import net.zaldatia.item.StoneCombatPickaxeItem;
import net.zaldatia.item.StoneCombatShovelItem;
import net.zaldatia.item.StoneThrowingKnifeItem;
import net.zaldatia.item.TargeItem;
import net.zaldatia.item.WhetstoneItem;
import net.zaldatia.item.WoodenCombatAxeItem;
import net.zaldatia.item.WoodenCombatHoeItem;
import net.zaldatia.item.WoodenCombatPickaxeItem;
import net.zaldatia.item.WoodenCombatShovelItem;
import net.zaldatia.item.WoodenThrowingKnifeItem;
import net.zaldatia.procedures.EnchantmentTabletPropertyValueProviderProcedure;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only the client-setup handler relies on this subscription; the register fields are plain statics
 * that other classes, such as SwiftEdgeEnchantment, read directly.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldaTiaModItems {
	/**
	 * Item IDs below are placed in the combat_reborn namespace. The register must be attached to
	 * the mod event bus, or none of these suppliers run.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "combat_reborn");
	public static final RegistryObject<Item> WOODEN_COMBAT_SHOVEL = REGISTRY.register("wooden_combat_shovel", () -> new WoodenCombatShovelItem());
	public static final RegistryObject<Item> WOODEN_COMBAT_PICKAXE = REGISTRY.register("wooden_combat_pickaxe", () -> new WoodenCombatPickaxeItem());
	public static final RegistryObject<Item> WOODEN_COMBAT_AXE = REGISTRY.register("wooden_combat_axe", () -> new WoodenCombatAxeItem());
	/**
	 * SwiftEdgeEnchantment checks against all six *_COMBAT_HOE entries for enchanting-table
	 * eligibility, so renaming or removing one changes that check.
	 */
	public static final RegistryObject<Item> WOODEN_COMBAT_HOE = REGISTRY.register("wooden_combat_hoe", () -> new WoodenCombatHoeItem());
	public static final RegistryObject<Item> STONE_COMBAT_SHOVEL = REGISTRY.register("stone_combat_shovel", () -> new StoneCombatShovelItem());
	public static final RegistryObject<Item> STONE_COMBAT_PICKAXE = REGISTRY.register("stone_combat_pickaxe", () -> new StoneCombatPickaxeItem());
	public static final RegistryObject<Item> STONE_COMBAT_AXE = REGISTRY.register("stone_combat_axe", () -> new StoneCombatAxeItem());
	public static final RegistryObject<Item> STONE_COMBAT_HOE = REGISTRY.register("stone_combat_hoe", () -> new StoneCombatHoeItem());
	public static final RegistryObject<Item> IRON_COMBAT_SHOVEL = REGISTRY.register("iron_combat_shovel", () -> new IronCombatShovelItem());
	public static final RegistryObject<Item> IRON_COMBAT_PICKAXE = REGISTRY.register("iron_combat_pickaxe", () -> new IronCombatPickaxeItem());
	public static final RegistryObject<Item> IRON_COMBAT_AXE = REGISTRY.register("iron_combat_axe", () -> new IronCombatAxeItem());
	public static final RegistryObject<Item> IRON_COMBAT_HOE = REGISTRY.register("iron_combat_hoe", () -> new IronCombatHoeItem());
	public static final RegistryObject<Item> GOLDEN_COMBAT_SHOVEL = REGISTRY.register("golden_combat_shovel", () -> new GoldenCombatShovelItem());
	public static final RegistryObject<Item> GOLDEN_COMBAT_PICKAXE = REGISTRY.register("golden_combat_pickaxe",
			() -> new GoldenCombatPickaxeItem());
	public static final RegistryObject<Item> GOLDEN_COMBAT_AXE = REGISTRY.register("golden_combat_axe", () -> new GoldenCombatAxeItem());
	public static final RegistryObject<Item> GOLDEN_COMBAT_HOE = REGISTRY.register("golden_combat_hoe", () -> new GoldenCombatHoeItem());
	public static final RegistryObject<Item> DIAMOND_COMBAT_SHOVEL = REGISTRY.register("diamond_combat_shovel",
			() -> new DiamondCombatShovelItem());
	public static final RegistryObject<Item> DIAMOND_COMBAT_PICKAXE = REGISTRY.register("diamond_combat_pickaxe",
			() -> new DiamondCombatPickaxeItem());
	public static final RegistryObject<Item> DIAMOND_COMBAT_AXE = REGISTRY.register("diamond_combat_axe", () -> new DiamondCombatAxeItem());
	public static final RegistryObject<Item> DIAMOND_COMBAT_HOE = REGISTRY.register("diamond_combat_hoe", () -> new DiamondCombatHoeItem());
	public static final RegistryObject<Item> NETHERITE_COMBAT_SHOVEL = REGISTRY.register("netherite_combat_shovel",
			() -> new NetheriteCombatShovelItem());
	public static final RegistryObject<Item> NETHERITE_COMBAT_PICKAXE = REGISTRY.register("netherite_combat_pickaxe",
			() -> new NetheriteCombatPickaxeItem());
	public static final RegistryObject<Item> NETHERITE_COMBAT_AXE = REGISTRY.register("netherite_combat_axe", () -> new NetheriteCombatAxeItem());
	public static final RegistryObject<Item> NETHERITE_COMBAT_HOE = REGISTRY.register("netherite_combat_hoe", () -> new NetheriteCombatHoeItem());
	public static final RegistryObject<Item> NETHERITE_WHIP = REGISTRY.register("netherite_whip", () -> new NetheriteWhipItem());
	/**
	 * The knives here are the items; their matching entity types from ZaldaTiaModEntities get
	 * renderers in ZaldaTiaModEntityRenderers.
	 */
	public static final RegistryObject<Item> WOODEN_THROWING_KNIFE = REGISTRY.register("wooden_throwing_knife", () -> new WoodenThrowingKnifeItem());
	public static final RegistryObject<Item> STONE_THROWING_KNIFE = REGISTRY.register("stone_throwing_knife", () -> new StoneThrowingKnifeItem());
	public static final RegistryObject<Item> IRON_THROWING_KNIFE = REGISTRY.register("iron_throwing_knife", () -> new IronThrowingKnifeItem());
	/**
	 * Unlike the other tiers, the golden entry uses the plural ID golden_throwing_knives, so any
	 * lookup that builds the name from the tier must use that form.
	 */
	public static final RegistryObject<Item> GOLDEN_THROWING_KNIVES = REGISTRY.register("golden_throwing_knives",
			() -> new GoldenThrowingKnivesItem());
	public static final RegistryObject<Item> DIAMOND_THROWING_KNIFE = REGISTRY.register("diamond_throwing_knife",
			() -> new DiamondThrowingKnifeItem());
	public static final RegistryObject<Item> NETHERITE_THROWING_KNIFE = REGISTRY.register("netherite_throwing_knife",
			() -> new NetheriteThrowingKnifeItem());
	public static final RegistryObject<Item> TARGE = REGISTRY.register("targe", () -> new TargeItem());
	/**
	 * This item also gets a model property in clientLoad below, keyed to this registry object.
	 */
	public static final RegistryObject<Item> ENCHANTMENT_TABLET = REGISTRY.register("enchantment_tablet", () -> new EnchantmentTabletItem());
	public static final RegistryObject<Item> HEROISM_PROJECTILE = REGISTRY.register("heroism_projectile", () -> new HeroismProjectileItem());
	public static final RegistryObject<Item> SHIELD_ENCHANT_TABLET = REGISTRY.register("shield_enchant_tablet", () -> new ShieldEnchantTabletItem());
	public static final RegistryObject<Item> WHETSTONE = REGISTRY.register("whetstone", () -> new WhetstoneItem());
	/**
	 * The egg takes the dummy's registry object rather than the resolved type, so the type is
	 * looked up later. The two ints are the egg's background and highlight colours.
	 */
	public static final RegistryObject<Item> DUMMY_SPAWN_EGG = REGISTRY.register("dummy_spawn_egg", () -> new ForgeSpawnEggItem(ZaldaTiaModEntities.DUMMY, -16777216, -10079488, new Item.Properties()));

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork defers the property registration until the parallel setup handlers have run,
		// so it happens on the main thread.
		event.enqueueWork(() -> {
			// The property is keyed by its full namespaced ID, so any model override that reads it
			// must use exactly this string.
			ItemProperties.register(ENCHANTMENT_TABLET.get(), new ResourceLocation("combat_reborn:enchantment_tablet_enchanttabletisenchanted"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> {
						// Each render supplies the stack, level, holder entity and an int
						// argument, but only the stack is used; the procedure's result is cast to
						// float because item property functions return float.
						return (float) EnchantmentTabletPropertyValueProviderProcedure.execute(itemStackToRender);
					});
		});
	}
}
