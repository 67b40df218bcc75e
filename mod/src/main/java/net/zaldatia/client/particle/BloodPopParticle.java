/*
 * Client-only textured particle. The static provider method wraps a SpriteSet in
 * BloodPopParticleProvider, whose m_6966_ creates one particle per request using that shared set
 * and the given position and speed. The constructor sets fixed size and field values and picks a
 * first sprite, and each m_5989_ call then swaps the sprite by index.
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
public class BloodPopParticle extends TextureSheetParticle {
	/**
	 * Kept so that m_5989_ can pick later sprites from the same set the constructor used.
	 */
	private final SpriteSet spriteSet;

	public static BloodPopParticleProvider provider(SpriteSet spriteSet) {
		return new BloodPopParticleProvider(spriteSet);
	}

	public static class BloodPopParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BloodPopParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BloodPopParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected BloodPopParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2F, 0.2F);
		this.f_107225_ = 5;
		this.f_107226_ = -0.2F;
		this.f_107219_ = true;
		// Multiplying by 1.0D leaves each speed unchanged, so the three components are stored as
		// given.
		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;
		this.m_108339_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_) {
			// Skipped once f_107220_ is set. The index is f_107224_ % 4 + 1 out of 4, and dividing
			// by 1 changes nothing, so values 0, 1, 2, 3, 4, 5 give 1, 2, 3, 4, 1, 2.
			this.m_108337_(this.spriteSet.m_5819_((this.f_107224_ / 1) % 4+1, 4));
		}
	}
}
