// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.world.level.block;

public class Block {
    public final boolean air;

    public Block(boolean air) {
        this.air = air;
    }
}
