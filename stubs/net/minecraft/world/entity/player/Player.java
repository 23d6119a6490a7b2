// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    public Player(BlockPos standingAt) {
        super(null);
        m_20219_(Vec3.m_82539_(standingAt));
    }
}
