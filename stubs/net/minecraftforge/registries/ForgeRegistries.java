// Stand-in for Forge: only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import java.util.HashMap;

public class ForgeRegistries {
    /** Air, the default config's blocks, and stone. */
    public static final Registry<Block> BLOCKS = new Registry<>();

    static {
        BLOCKS.put(new ResourceLocation("air"), new Block(true));
        for (String id : new String[] {"grass_block", "dirt", "netherrack", "basalt", "end_stone", "stone"})
            BLOCKS.put(new ResourceLocation(id), new Block(false));
    }

    public static class Registry<V> extends HashMap<ResourceLocation, V> {
        /** The value registered under that id, or null when there is none. */
        public V getValue(ResourceLocation id) {
            // Unknown ids: null here, air in Forge.
            return get(id);
        }
    }
}
