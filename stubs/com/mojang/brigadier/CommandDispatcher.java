// Stand-in for Brigadier: only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.name, command);
    }

    /** Refuses a command that is unknown or whose requirement the source fails. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Input must equal a name; Brigadier parses arguments too.
        LiteralArgumentBuilder<S> command = commands.get(input);
        if (command == null || !command.requirement.test(source))
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.command.run(new CommandContext<>(source));
    }
}
