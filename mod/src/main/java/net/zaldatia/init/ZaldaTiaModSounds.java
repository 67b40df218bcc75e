/*
 * Registers two sound events under the combat_reborn namespace through a DeferredRegister, and
 * each is created only when the sound-event registry fires.
 */
package net.zaldatia.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZaldaTiaModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "combat_reborn");
	/**
	 * The registry name and the ResourceLocation passed to m_262824_ share the same namespace and
	 * path, so both must change together when renaming.
	 */
	public static final RegistryObject<SoundEvent> REPULSIONPROC = REGISTRY.register("repulsionproc", () -> SoundEvent.m_262824_(new ResourceLocation("combat_reborn", "repulsionproc")));
	public static final RegistryObject<SoundEvent> HOLYBURN = REGISTRY.register("holyburn", () -> SoundEvent.m_262824_(new ResourceLocation("combat_reborn", "holyburn")));
}
