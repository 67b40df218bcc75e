/*
 * Draws a stack of 16×16 shield icons near the bottom of the screen each time the in-game HUD
 * renders on the client. A single static handler receives Forge's RenderGuiEvent.Pre. It first
 * checks two procedures, then sets render state and draws a base shield texture. Each later
 * procedure that returns true for the player draws another texture at the same spot, so the order
 * of the checks is the order of the layers. The handler restores render state at the end, and only
 * draws when both gating checks pass.
 */
package net.mcreator.zaldatia.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.zaldatia.procedures.BlockOVerlayTwentyTwoProcedure;
import net.zaldatia.procedures.BlockingOverlayDisplayOverlayIngameProcedure;
import net.zaldatia.procedures.DisplayConditionProcedure;
import net.zaldatia.procedures.BlockOverlayEightProcedure;
import net.zaldatia.procedures.BlockOverlayEighteenProcedure;
import net.zaldatia.procedures.BlockOverlayElevenProcedure;
import net.zaldatia.procedures.BlockOverlayFifteenProcedure;
import net.zaldatia.procedures.BlockOverlayFiveProcedure;
import net.zaldatia.procedures.BlockOverlayFourteenProcedure;
import net.zaldatia.procedures.BlockOverlayNineProcedure;
import net.zaldatia.procedures.BlockOverlayNineteenProcedure;
import net.zaldatia.procedures.BlockOverlaySevenProcedure;
import net.zaldatia.procedures.BlockOverlaySeventeenProcedure;
import net.zaldatia.procedures.BlockOverlaySixProcedure;
import net.zaldatia.procedures.BlockOverlaySixteenProcedure;
import net.zaldatia.procedures.BlockOverlayTenProcedure;
import net.zaldatia.procedures.BlockOverlayThirteenProcedure;
import net.zaldatia.procedures.BlockOverlayThirtyOneProcedure;
import net.zaldatia.procedures.BlockOverlayThirtyProcedure;
import net.zaldatia.procedures.BlockOverlayThirtyTwoProcedure;
import net.zaldatia.procedures.BlockOverlayThreeProcedure;
import net.zaldatia.procedures.BlockOverlayTwelveProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyEightProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyFiveProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyFourProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyNineProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyOneProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyProcedure;
import net.zaldatia.procedures.BlockOverlayTwentySevenProcedure;
import net.zaldatia.procedures.BlockOverlayTwentySixProcedure;
import net.zaldatia.procedures.BlockOverlayTwentyThreeProcedure;
import net.zaldatia.procedures.BlockOverlayFourProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers this class on its event bus only on the client side, because the handler reads
 * the local player and draws to the window.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class BlockingOverlayOverlay {
	/**
	 * RenderGuiEvent.Pre fires before the game draws its own HUD, so whatever the HUD draws later
	 * at the same pixels lands over these icons. The event is never cancelled here.
	 */
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// w and h, read from the event's window, decide where the icon sits.
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		int posX = w / 2;
		int posY = h / 2;
		// Both checks must pass before anything is drawn. Because of short-circuiting, the second
		// procedure is not even called when the first returns false.
		if (DisplayConditionProcedure.execute() && BlockingOverlayDisplayOverlayIngameProcedure.execute(Minecraft.m_91087_().f_91074_)) {
			Level world = null;
			double x = 0;
			double y = 0;
			double z = 0;
			// Reads the same client player that was passed to the gate above. When it is null,
			// world stays null and x, y and z stay 0, and that null entity is still handed to
			// every layer check below.
			Player entity = Minecraft.m_91087_().f_91074_;
			if (entity != null) {
				world = entity.f_19853_;
				x = entity.m_20185_();
				y = entity.m_20186_();
				z = entity.m_20189_();
			}
			// The calls from here down to the colour call set up render state for all the draws
			// that follow. They must run before the first draw, or the icons would be drawn with
			// whatever state the previous renderer left behind.
			RenderSystem.m_69465_();
			RenderSystem.m_69458_(false);
			RenderSystem.m_69478_();
			RenderSystem.m_157427_(GameRenderer::m_172817_);
			// The arguments are the blend factors: colour is mixed by source alpha, and alpha is
			// taken from the source only. Transparent pixels in the PNGs therefore let the HUD
			// beneath show through.
			RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
			RenderSystem.m_157429_(1, 1, 1, 1);
			// The base layer is drawn with no condition, so whenever the gate passes, shield1
			// always appears.
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield1.png"));
			// The position depends only on the window size. With w 854 and h 480: x = (854 - 235)
			// / 2 = 619 / 2 = 309 (integer division drops the half), and y = 480 - 40 = 440. A
			// window narrower than 235 gives a negative x; for w 200, -35 / 2 truncates toward
			// zero to -17.
			Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			// Every conditional layer draws at exactly the same x and y as the base, so layers
			// stack instead of spreading out. A texture drawn later covers earlier ones wherever
			// it is opaque. The procedure numbering runs one ahead of the texture numbering here:
			// Three draws shield2 and Four draws shield3.
			if (BlockOverlayThreeProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield2.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// Each check is independent, with no else. Several layers can draw in one frame, and
			// each costs one texture bind and one draw.
			if (BlockOverlayFourProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield3.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayFiveProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield4.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlaySixProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield5.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlaySevenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield6.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayEightProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield7.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayNineProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield8.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield9.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// The procedure named Eleven maps to shield10, keeping the pattern of procedure number
			// minus one.
			if (BlockOverlayElevenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield10.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwelveProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield11.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayThirteenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield12.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayFourteenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield13.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayFifteenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield14.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// Reordering these blocks changes which texture ends up on top when more than one
			// procedure returns true at once.
			if (BlockOverlaySixteenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield15.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlaySeventeenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield16.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayEighteenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield17.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayNineteenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield18.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// The procedure named Twenty maps to shield19.
			if (BlockOverlayTwentyProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield19.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentyOneProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield20.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// This procedure's class name is spelled with a capital V. The import at the top must
			// match it exactly.
			if (BlockOVerlayTwentyTwoProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield21.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentyThreeProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield22.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentyFourProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield23.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentyFiveProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield24.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentySixProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield25.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// Twenty-seven maps to shield26, with the same position and size as every other layer.
			if (BlockOverlayTwentySevenProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield26.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentyEightProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield27.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayTwentyNineProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield28.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			if (BlockOverlayThirtyProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield29.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// Thirty-one maps to shield30.
			if (BlockOverlayThirtyOneProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield30.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// This is the last check in the sequence, so its texture draws above every other layer
			// that passes in the same frame. It loads shield32.png.
			if (BlockOverlayThirtyTwoProcedure.execute(entity)) {
				RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/shield32.png"));
				Gui.m_93133_(event.getPoseStack(), (w - 235) / 2, h - 40, 0, 0, 16, 16, 16, 16);
			}
			// Passes true to the same call that was given false during setup, reversing that
			// setting once all layers are drawn.
			RenderSystem.m_69458_(true);
			// These closing calls run only inside the gated block, which pairs them with the setup
			// calls. A frame that skips drawing also skips both the setup and this teardown.
			RenderSystem.m_69453_();
			RenderSystem.m_69482_();
			RenderSystem.m_69461_();
			// Repeats the four-ones call from setup after all layers are drawn.
			RenderSystem.m_157429_(1, 1, 1, 1);
		}
	}
}
