// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final EntityType<?> type;
    /**
     * Null until set; Minecraft starts entities at the origin.
     */
    public Vec3 position;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public void m_20219_(Vec3 position) {
        this.position = position;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z()));
    }
}
