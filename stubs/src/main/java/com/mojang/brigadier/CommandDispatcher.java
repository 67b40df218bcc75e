// Stand-in for the game (Minecraft/Forge/brigadier): brigadier CommandDispatcher for one-literal commands. Not the real code.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> literals = new LinkedHashMap<>();

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		literals.put(command.getLiteral(), command);
		return command;
	}

	/**
	 * Only a bare literal runs: any text after the name throws, unlike brigadier, which parses
	 * argument nodes under the literal.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		String name = input.split(" ", 2)[0];
		LiteralArgumentBuilder<S> node = literals.get(name);
		if (node == null || !node.getRequirement().test(source))
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, 0);
		if (!name.equals(input))
			throw new CommandSyntaxException("Incorrect argument for command", input, name.length() + 1);
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
		return node.getCommand().run(new CommandContext<>(source));
	}
}
