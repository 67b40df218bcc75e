// Stand-in for the game (Minecraft/Forge/brigadier): a mob that can path-find (no AI in the stand-in). Not the real code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
	protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}
}
