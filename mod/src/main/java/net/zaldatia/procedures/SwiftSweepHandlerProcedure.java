/*
 * Provides an execute() with an empty body, so calling it does nothing.
 */
package net.zaldatia.procedures;

public class SwiftSweepHandlerProcedure {
	public static void execute() {
	}
}
