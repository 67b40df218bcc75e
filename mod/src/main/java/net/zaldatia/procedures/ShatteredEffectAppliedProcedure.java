/*
 * Empty hook: execute takes no arguments and does nothing.
 */
package net.zaldatia.procedures;

public class ShatteredEffectAppliedProcedure {
	public static void execute() {
	}
}
