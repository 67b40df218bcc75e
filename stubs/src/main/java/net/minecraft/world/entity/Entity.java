// Stand-in for the game (Minecraft/Forge/brigadier): an entity: position, look, motion, flags, fire and frozen ticks, persistent NBT and capabilities. Not the real code.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class Entity implements ICapabilityProvider {
	private static int f_19843_;
	private final int f_19848_ = ++f_19843_;
	private final EntityType<?> f_19847_;
	public Level f_19853_;
	public int f_19802_;
	public int f_19797_;
	public float f_19789_;
	/**
	 * Seeded with the entity id, so random runs repeat between launches; the game's entity random
	 * is unseeded.
	 */
	public final RandomSource f_19796_ = RandomSource.m_216335_(f_19848_);
	private double x, y, z;
	private float f_19857_, f_19858_;
	private Vec3 f_19827_ = Vec3.f_82478_;
	/**
	 * Starts on the ground, where the game's entities start off it.
	 */
	private boolean f_19861_ = true;
	private boolean removed, capsInvalid, sprinting, f_19855_, silent, noGravity;
	private int f_19831_ = -1;
	private int f_146808_;
	private CompoundTag persistentData;
	private final Map<ResourceLocation, ICapabilityProvider> capabilities;

	public Entity(EntityType<?> type, Level level) {
		this.f_19847_ = type;
		this.f_19853_ = level;
		this.capabilities = ForgeEventFactory.gatherCapabilities(this);
	}

	public int m_19879_() {
		return f_19848_;
	}

	public EntityType<?> m_6095_() {
		return f_19847_;
	}

	public Level m_9236_() {
		return f_19853_;
	}

	public DamageSources m_269291_() {
		return f_19853_.m_269111_();
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float m_20205_() {
		return f_19847_.m_20678_();
	}

	public float m_20206_() {
		return f_19847_.m_20679_();
	}

	public AABB m_20191_() {
		double w = m_20205_() / 2;
		return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
	}

	public float m_20192_() {
		return m_20206_() * 0.85F;
	}

	public Vec3 m_146892_() {
		return new Vec3(x, y + m_20192_(), z);
	}

	public float m_146908_() {
		return f_19857_;
	}

	public void m_146922_(float yRot) {
		this.f_19857_ = yRot;
	}

	public float m_146909_() {
		return f_19858_;
	}

	public void m_146926_(float xRot) {
		this.f_19858_ = xRot;
	}

	public Vec3 m_20154_() {
		return m_20252_(1.0F);
	}

	/**
	 * partialTicks is ignored; the game interpolates from the previous tick's rotation.
	 */
	public Vec3 m_20252_(float partialTicks) {
		double xr = Math.toRadians(f_19858_), yr = Math.toRadians(-f_19857_);
		return new Vec3(Math.sin(yr) * Math.cos(xr), -Math.sin(xr), Math.cos(yr) * Math.cos(xr));
	}

	public Direction m_6350_() {
		return new Direction[]{Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[(int) Math.floor(f_19857_ / 90.0 + 0.5) & 3];
	}

	public Vec3 m_20184_() {
		return f_19827_;
	}

	public void m_20256_(Vec3 motion) {
		this.f_19827_ = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	public double m_20238_(Vec3 v) {
		return m_20182_().m_82557_(v);
	}

	public double m_20280_(Entity e) {
		return m_20238_(e.m_20182_());
	}

	public boolean m_20096_() {
		return f_19861_;
	}

	public boolean m_20142_() {
		return sprinting;
	}

	public void m_6858_(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean m_20147_() {
		return f_19855_;
	}

	public boolean m_20067_() {
		return silent;
	}

	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	public boolean m_20068_() {
		return noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/**
	 * No fire protection reduction is applied to living entities as in the game.
	 */
	public void m_20254_(int seconds) {
		if (f_19831_ < seconds * 20)
			f_19831_ = seconds * 20;
	}

	public int m_20094_() {
		return f_19831_;
	}

	public void m_7311_(int ticks) {
		this.f_19831_ = ticks;
	}

	public void m_20095_() {
		f_19831_ = 0;
	}

	public boolean m_6060_() {
		return f_19831_ > 0;
	}

	public int m_146888_() {
		return f_146808_;
	}

	public void m_146917_(int ticks) {
		this.f_146808_ = ticks;
	}

	public boolean m_146890_() {
		return f_146808_ >= 140;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	public void m_146870_() {
		removed = true;
	}

	public void invalidateCaps() {
		capsInvalid = true;
	}

	public void revive() {
		removed = false;
		capsInvalid = false;
	}

	public Component m_5446_() {
		return Component.m_237115_(f_19847_.m_20675_());
	}

	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!silent)
			f_19853_.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public void m_8119_() {
		m_6075_();
	}

	public void m_6075_() {
		f_19797_++;
		if (f_19831_ > 0) {
			if (f_19831_ % 20 == 0)
				m_6469_(m_269291_().m_269079_(DamageTypes.f_268468_, null, null), 1.0F);
			--f_19831_;
		}
		// A fixed floor of -128; the game uses the level's minimum build height minus 64.
		if (y < -128)
			m_146870_();
	}

	/**
	 * The ground is the plane y = 0 and no blocks collide, unlike the game's movement.
	 */
	protected void m_6478_(Vec3 delta) {
		double ny = y + delta.f_82480_;
		f_19861_ = ny <= 0 && delta.f_82480_ <= 0;
		if (f_19861_) {
			ny = 0;
			f_19789_ = 0;
			f_19827_ = new Vec3(f_19827_.f_82479_, Math.max(0, f_19827_.f_82480_), f_19827_.f_82481_);
		} else if (delta.f_82480_ < 0) {
			f_19789_ -= (float) delta.f_82480_;
		}
		m_6034_(x + delta.f_82479_, ny, z + delta.f_82481_);
	}

	public int m_8088_() {
		return 0;
	}

	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, m_20182_(), f_19853_ instanceof ServerLevel level ? level : null, m_8088_());
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public Map<ResourceLocation, ICapabilityProvider> capabilities() {
		return capabilities;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (capsInvalid)
			return LazyOptional.empty();
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	/**
	 * Position, motion, rotation and capabilities are not saved, unlike the game and Forge.
	 */
	public CompoundTag m_20240_(CompoundTag tag) {
		tag.m_128405_("Fire", f_19831_);
		tag.m_128405_("TicksFrozen", f_146808_);
		tag.m_128379_("OnGround", f_19861_);
		tag.m_128379_("Invulnerable", f_19855_);
		tag.m_128379_("Silent", silent);
		tag.m_128379_("NoGravity", noGravity);
		tag.m_128365_("ForgeData", getPersistentData().m_6426_());
		m_7380_(tag);
		return tag;
	}

	public void m_20258_(CompoundTag tag) {
		f_19831_ = tag.m_128451_("Fire");
		f_146808_ = tag.m_128451_("TicksFrozen");
		f_19861_ = tag.m_128471_("OnGround");
		f_19855_ = tag.m_128471_("Invulnerable");
		silent = tag.m_128471_("Silent");
		noGravity = tag.m_128471_("NoGravity");
		persistentData = tag.m_128469_("ForgeData").m_6426_();
		m_7378_(tag);
	}

	protected void m_7380_(CompoundTag tag) {
	}

	protected void m_7378_(CompoundTag tag) {
	}
}
