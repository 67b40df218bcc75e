/*
 * Client-only particle made by a nested provider from a spawn request and a stored SpriteSet. The
 * constructor keeps half of each spawn speed, sets fixed values and calls m_108335_ once; m_5989_
 * only runs the superclass update. It has no m_6355_ override, so the superclass value applies.
 */
package net.zaldatia.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EncumbranceParticleParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static EncumbranceParticleParticleProvider provider(SpriteSet spriteSet) {
		return new EncumbranceParticleParticleProvider(spriteSet);
	}

	public static class EncumbranceParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public EncumbranceParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * typeIn is ignored; every particle from one provider shares its SpriteSet.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new EncumbranceParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected EncumbranceParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2F, 0.2F);
		// A factor of 1.0 leaves the superclass value unchanged.
		this.f_107663_ *= 1.0F;
		this.f_107225_ = 15;
		this.f_107226_ = 0.3F;
		this.f_107219_ = true;
		// Halves each speed: for example, a vx of 0.2 gives 0.1.
		this.f_107215_ = vx * 0.5D;
		this.f_107216_ = vy * 0.5D;
		this.f_107217_ = vz * 0.5D;
		// Called once here; m_5989_ makes no sprite call afterwards.
		this.m_108335_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		// Returns f_107430_, whereas every other particle in this package returns f_107431_.
		return ParticleRenderType.f_107430_;
	}

	public void m_5989_() {
		super.m_5989_();
	}
}
