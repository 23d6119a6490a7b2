// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.network.chat;

public record Component(String text) {
    /** A plain text component. */
    public static Component m_237113_(String text) {
        return new Component(text);
    }
}
