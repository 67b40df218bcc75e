package net.zaldatia.procedures;

public class SwiftSweepHandlerProcedure {
	public static void execute() {
		double PosZ = 0;
		double PosX = 0;
		double VelX = 0;
		double PosY = 0;
		double VelY = 0;
		double VelZ = 0;
		double ParticleNum = 0;
	}
}
