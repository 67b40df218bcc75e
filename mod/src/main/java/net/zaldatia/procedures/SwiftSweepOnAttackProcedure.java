/*
 * Provides an execute() with an empty body, so calling it does nothing.
 */
package net.zaldatia.procedures;

public class SwiftSweepOnAttackProcedure {
	public static void execute() {
	}
}
