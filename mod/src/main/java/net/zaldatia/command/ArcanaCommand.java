/*
 * Registers a command literal named Arcanum which, when run by a source that passes m_6761_(3),
 * hands the running entity to ArcanaProcedureProcedure.execute. registerCommand is a static
 * handler subscribed through the Forge event bus, and it runs when RegisterCommandsEvent fires.
 */
package net.zaldatia.command;

import net.zaldatia.procedures.ArcanaProcedureProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ArcanaCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("Arcanum").requires(s -> {
            return s.m_6761_(3);
        }).executes(arguments -> {
            ServerLevel world = arguments.getSource().m_81372_();
            double x = arguments.getSource().m_81371_().m_7096_();
            double y = arguments.getSource().m_81371_().m_7098_();
            double z = arguments.getSource().m_81371_().m_7094_();
            Entity entity = arguments.getSource().m_81373_();
            // A source with no entity gets Forge's fake player for this world instead, so execute
            // never receives null.
            if (entity == null)
                entity = FakePlayerFactory.getMinecraft(world);
            ArcanaProcedureProcedure.execute(entity);
            return 0;
        }));
    }
}
