// Stand-in for the game (Minecraft/Forge/brigadier): the game's bootstrap: loads the classes holding vanilla constants so they register in ForgeRegistries. Not the real code.
package net.minecraft.server;

public class Bootstrap {
	private static boolean f_135865_;

	public static void m_135870_() {
		if (f_135865_)
			return;
		f_135865_ = true;
		for (String name : new String[]{"net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items",
				"net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.core.particles.ParticleTypes", "net.minecraftforge.common.ForgeMod"})
			try {
				Class.forName(name, true, Bootstrap.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Bootstrap: missing " + name, e);
			}
	}
}
