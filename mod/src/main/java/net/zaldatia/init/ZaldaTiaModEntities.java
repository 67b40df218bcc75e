/*
 * Declares the entity types of this mod and registers them all through one deferred register keyed
 * by the mod id. When the mod bus fires the attribute-creation event, it supplies the dummy's
 * attribute set. The seven projectile types share one recipe: misc category, velocity updates on,
 * the same integer settings of 64 and 1, and a size of 0.5 by 0.5. The dummy differs: it is a
 * monster-category type of 0.6 by 1.8 and uses 3 instead of 1 for the second integer. Each type is
 * built lazily through the register helper.
 */
package net.zaldatia.init;

import net.zaldatia.ZaldaTiaMod;
import net.zaldatia.entity.DiamondThrowingKnifeEntity;
import net.zaldatia.entity.DummyEntity;
import net.zaldatia.entity.GoldenThrowingKnivesEntity;
import net.zaldatia.entity.HeroismProjectileEntity;
import net.zaldatia.entity.IronThrowingKnifeEntity;
import net.zaldatia.entity.NetheriteThrowingKnifeEntity;
import net.zaldatia.entity.StoneThrowingKnifeEntity;
import net.zaldatia.entity.WoodenThrowingKnifeEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZaldaTiaModEntities {
	/**
	 * The RegistryObject fields below resolve only after this register has been attached to the
	 * mod event bus and registration has run. Calling get() earlier fails.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ZaldaTiaMod.MODID);
	/**
	 * The same name string is used as the registry key and is also passed to the builder when the
	 * type is built.
	 */
	public static final RegistryObject<EntityType<WoodenThrowingKnifeEntity>> WOODEN_THROWING_KNIFE = register("wooden_throwing_knife",
			EntityType.Builder.<WoodenThrowingKnifeEntity>m_20704_(WoodenThrowingKnifeEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<StoneThrowingKnifeEntity>> STONE_THROWING_KNIFE = register("stone_throwing_knife",
			EntityType.Builder.<StoneThrowingKnifeEntity>m_20704_(StoneThrowingKnifeEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<IronThrowingKnifeEntity>> IRON_THROWING_KNIFE = register("iron_throwing_knife",
			EntityType.Builder.<IronThrowingKnifeEntity>m_20704_(IronThrowingKnifeEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<GoldenThrowingKnivesEntity>> GOLDEN_THROWING_KNIVES = register("golden_throwing_knives",
			EntityType.Builder.<GoldenThrowingKnivesEntity>m_20704_(GoldenThrowingKnivesEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<DiamondThrowingKnifeEntity>> DIAMOND_THROWING_KNIFE = register("diamond_throwing_knife",
			EntityType.Builder.<DiamondThrowingKnifeEntity>m_20704_(DiamondThrowingKnifeEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<NetheriteThrowingKnifeEntity>> NETHERITE_THROWING_KNIFE = register("netherite_throwing_knife",
			EntityType.Builder.<NetheriteThrowingKnifeEntity>m_20704_(NetheriteThrowingKnifeEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<HeroismProjectileEntity>> HEROISM_PROJECTILE = register("heroism_projectile",
			EntityType.Builder.<HeroismProjectileEntity>m_20704_(HeroismProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<DummyEntity>> DUMMY = register("dummy",
			EntityType.Builder.<DummyEntity>m_20704_(DummyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).m_20702_(64).m_20717_(3).m_20699_(0.6f, 1.8f));

	/**
	 * Wraps the builder in a supplier, so build runs only when registration fires, and it receives
	 * the registry name. The unchecked cast restores the concrete type T for callers.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(DUMMY.get(), DummyEntity.createAttributes().m_22265_());
	}
}
