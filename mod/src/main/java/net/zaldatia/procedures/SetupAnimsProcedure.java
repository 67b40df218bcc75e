/*
 * Offers a no-argument execute method with an empty body; calls do nothing.
 */
package net.zaldatia.procedures;

public class SetupAnimsProcedure {
	public static void execute() {
	}
}
