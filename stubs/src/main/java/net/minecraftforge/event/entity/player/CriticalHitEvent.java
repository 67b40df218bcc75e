// Stand-in for the game (Minecraft/Forge/brigadier): Forge's CriticalHitEvent: result ALLOW forces a critical hit, DENY prevents it, DEFAULT keeps the vanilla one. Not the real code.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
	private final Entity target;
	private final boolean vanillaCritical;
	private float damageModifier;

	public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
		super(player);
		this.target = target;
		this.damageModifier = damageModifier;
		this.vanillaCritical = vanillaCritical;
	}

	public Entity getTarget() {
		return target;
	}

	public float getDamageModifier() {
		return damageModifier;
	}

	public void setDamageModifier(float mod) {
		this.damageModifier = mod;
	}

	public boolean isVanillaCritical() {
		return vanillaCritical;
	}
}
