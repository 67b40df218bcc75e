/*
 * A client-only textured particle together with the provider that builds it. The provider holds
 * one SpriteSet and hands it to every particle it creates, along with the spawn position and
 * speeds. The constructor sets a 0.2 by 0.2 box and assigns fixed values to several inherited
 * fields. It also throws away the speeds it is given, so each particle starts still whatever the
 * caller passes.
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

/**
 * The Forge OnlyIn marker keeps this class to the client side, next to ClientLevel and the sprite
 * types it depends on.
 */
@OnlyIn(Dist.CLIENT)
public class RetributionAuraParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static RetributionAuraParticleProvider provider(SpriteSet spriteSet) {
		return new RetributionAuraParticleProvider(spriteSet);
	}

	/**
	 * A single provider instance serves every spawn request, so all particles from it share the
	 * same SpriteSet reference.
	 */
	public static class RetributionAuraParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public RetributionAuraParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * typeIn carries no data of its own and is not read; only the level, position, speeds and
		 * the stored SpriteSet reach the new particle.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new RetributionAuraParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected RetributionAuraParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2F, 0.2F);
		this.f_107663_ = 1.0F;
		this.f_107225_ = 1;

		this.f_107226_ = 0;
		this.f_107219_ = false;
		// Each speed is multiplied by 0.0, so for any finite input the velocity becomes zero; for
		// example, vx = 3.5 still gives 0.0 on this axis.
		this.f_107215_ = vx * 0.0;
		this.f_107216_ = vy * 0.0;
		this.f_107217_ = vz * 0.0;
		// The sprite is chosen from the same set stored above, after the size and motion fields
		// are already in place.
		this.m_108335_(spriteSet);
	}

	// Always rendered at full brightness
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	public void m_5989_() {
		super.m_5989_();
		
	}
}
