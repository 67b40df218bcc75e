// Stand-in for the game (Minecraft/Forge/brigadier): a damage type, read from data/<ns>/damage_type/*.json. Not the real code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
