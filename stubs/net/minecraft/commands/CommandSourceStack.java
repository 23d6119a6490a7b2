// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Who runs a command: a permission level and the messages sent back to it. */
public class CommandSourceStack {
    private final int permissionLevel;
    public final List<String> messages = new ArrayList<>();

    public CommandSourceStack(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcastToOps ignored; Minecraft also notifies operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        messages.add(message.get().text());
    }
}
