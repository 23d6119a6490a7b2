// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    public long dayTime;

    public Level(String dimension, boolean clientSide) {
        this.dimension = new ResourceKey<>(new ResourceLocation(dimension));
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** The day time in ticks; it keeps growing past 24000. */
    public long m_46468_() {
        return dayTime;
    }
}
