/*
 * Draws a stack of numbered critoverlay images at one fixed spot near the bottom of the screen,
 * once per RenderGuiEvent.Pre on the client. When CriticalDisplayConditionProcedure passes, a base
 * image is drawn first. Then each of the twenty-nine CritOverlay procedures, Two through Thirty,
 * is asked in turn, and when it returns true its numbered image is drawn over the earlier ones.
 * Each procedure gets the local player, which is null when there is none. The render state set up
 * before the display block is reversed after it, on both paths.
 */
package net.mcreator.zaldatia.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.zaldatia.procedures.CriticalDisplayConditionProcedure;
import net.zaldatia.procedures.CritOverlayEightProcedure;
import net.zaldatia.procedures.CritOverlayEighteenProcedure;
import net.zaldatia.procedures.CritOverlayElevenProcedure;
import net.zaldatia.procedures.CritOverlayFifteenProcedure;
import net.zaldatia.procedures.CritOverlayFiveProcedure;
import net.zaldatia.procedures.CritOverlayFourProcedure;
import net.zaldatia.procedures.CritOverlayFourteenProcedure;
import net.zaldatia.procedures.CritOverlayNineProcedure;
import net.zaldatia.procedures.CritOverlayNineteenProcedure;
import net.zaldatia.procedures.CritOverlaySevenProcedure;
import net.zaldatia.procedures.CritOverlaySeventeenProcedure;
import net.zaldatia.procedures.CritOverlaySixProcedure;
import net.zaldatia.procedures.CritOverlaySixteenProcedure;
import net.zaldatia.procedures.CritOverlayTenProcedure;
import net.zaldatia.procedures.CritOverlayThirteenProcedure;
import net.zaldatia.procedures.CritOverlayThirtyProcedure;
import net.zaldatia.procedures.CritOverlayThreeProcedure;
import net.zaldatia.procedures.CritOverlayTwelveProcedure;
import net.zaldatia.procedures.CritOverlayTwentyEightProcedure;
import net.zaldatia.procedures.CritOverlayTwentyFiveProcedure;
import net.zaldatia.procedures.CritOverlayTwentyFourProcedure;
import net.zaldatia.procedures.CritOverlayTwentyNineProcedure;
import net.zaldatia.procedures.CritOverlayTwentyOneProcedure;
import net.zaldatia.procedures.CritOverlayTwentyProcedure;
import net.zaldatia.procedures.CritOverlayTwentySevenProcedure;
import net.zaldatia.procedures.CritOverlayTwentySixProcedure;
import net.zaldatia.procedures.CritOverlayTwentyThreeProcedure;
import net.zaldatia.procedures.CritOverlayTwentyTwoProcedure;
import net.zaldatia.procedures.CritOverlayTwoProcedure;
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
 * Registered on the Forge event bus for the physical client only; the single static handler keeps
 * nothing between frames.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class CritoverlayOverlay {
	/**
	 * At NORMAL priority this runs after FlourishCrystalOverlay's HIGHEST-priority handler for the
	 * same event, so its images are drawn later in the frame; the two sit apart, the crit image
	 * starting 101 pixels right of w/2 while the crystal ends about 17 right of it.
	 */
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// w and h, read from the event's window, place every layer at x = (w + 202) / 2 and y = h
		// - 40; for w = 480 and h = 270 that is x = 341, y = 230, which is w/2 plus 101.
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		int posX = w / 2;
		int posY = h / 2;
		Level world = null;
		double x = 0;
		double y = 0;
		double z = 0;
		// entity stays null when no local player exists, and it is passed on unchanged to every
		// numbered procedure below.
		Player entity = Minecraft.m_91087_().f_91074_;
		if (entity != null) {
			world = entity.f_19853_;
			x = entity.m_20185_();
			y = entity.m_20186_();
			z = entity.m_20189_();
		}
		// These set-up calls pair with the ones after the display block; m_69458_ gets false here
		// and true at the end, so the two ends must be kept matched when either is edited.
		RenderSystem.m_69465_();
		RenderSystem.m_69458_(false);
		RenderSystem.m_69478_();
		RenderSystem.m_157427_(GameRenderer::m_172817_);

		// These factors weight colour by source alpha (SRC_ALPHA, ONE_MINUS_SRC_ALPHA) and take
		// alpha as ONE, ZERO, so transparent texture pixels leave what is already on screen
		// showing through each layer.
		RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
				GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		RenderSystem.m_157429_(1, 1, 1, 1);
		// Every image depends on this check, which takes no player argument; when it fails nothing
		// is drawn, but the closing calls still run.
		if (CriticalDisplayConditionProcedure.execute()) {
		// The base layer, critoverlay1, has no procedure of its own and is drawn whenever the
		// display check passes, so the numbered layers always land on top of it.
		RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay1.png"));
		Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		// Each block is a separate if, not an else-if, so several procedures can pass in one
		// frame; their images then share the exact same position and arguments, and each one drawn
		// later covers the earlier ones.
		if (CritOverlayTwoProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay2.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayThreeProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay3.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayFourProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay4.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayFiveProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay5.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlaySixProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay6.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlaySevenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay7.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		// Only the order of these blocks sets stacking: a later block paints over an earlier one,
		// whatever numbers the procedure and file names carry.
		if (CritOverlayEightProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay8.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayNineProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay9.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay10.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayElevenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay11.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwelveProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay12.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayThirteenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay13.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayFourteenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay14.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		// To add a layer, copy a block with its own procedure and texture path and place it at the
		// depth it should stack at, keeping the position and size arguments identical so the
		// images line up.
		if (CritOverlayFifteenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay15.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlaySixteenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay16.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlaySeventeenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay17.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayEighteenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay18.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayNineteenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay19.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		// Texture paths follow one pattern in the combat_reborn namespace under textures/screens,
		// numbered to match the procedure in the same block.
		if (CritOverlayTwentyProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay20.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyOneProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay21.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyTwoProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay22.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyThreeProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay23.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyFourProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay24.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyFiveProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay25.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentySixProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay26.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		// Each check calls out to its own procedure every frame, so anything those procedures do
		// runs once per GUI render while the display check passes.
		if (CritOverlayTwentySevenProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay27.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyEightProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay28.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		if (CritOverlayTwentyNineProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay29.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		// Thirty is the last block and so the topmost layer; when its procedure passes, its opaque
		// pixels cover every earlier image.
		if (CritOverlayThirtyProcedure.execute(entity)) {
			RenderSystem.m_157456_(0, new ResourceLocation("combat_reborn:textures/screens/critoverlay30.png"));
			Gui.m_93133_(event.getPoseStack(), (w + 202) / 2, h - 40, 0, 0, 16, 16, 16, 16);
		}
		}
		// These closing calls sit outside the display block, so they run whether or not anything
		// was drawn; m_69458_ gets true, undoing the false passed at the top.
		RenderSystem.m_69458_(true);
		RenderSystem.m_69453_();
		RenderSystem.m_69482_();
		RenderSystem.m_69461_();
		// The same all-ones call as before drawing; it is repeated so that the handler leaves this
		// value at 1, 1, 1, 1 whatever happened in between.
		RenderSystem.m_157429_(1, 1, 1, 1);
	}
}
