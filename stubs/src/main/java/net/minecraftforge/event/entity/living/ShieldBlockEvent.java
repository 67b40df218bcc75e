// Stand-in for the game (Minecraft/Forge/brigadier): Forge's ShieldBlockEvent, posted when a raised shield blocks damage. Not the real code.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ShieldBlockEvent extends LivingEvent {
	private final DamageSource source;
	private final float blocked;

	public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blocked) {
		super(blocker);
		this.source = source;
		this.blocked = blocked;
	}

	public DamageSource getDamageSource() {
		return source;
	}

	public float getOriginalBlockedDamage() {
		return blocked;
	}

	/**
	 * Always the original amount; Forge's can be changed by setBlockedDamage.
	 */
	public float getBlockedDamage() {
		return blocked;
	}
}
