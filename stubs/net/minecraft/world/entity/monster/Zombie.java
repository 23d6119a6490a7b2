// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;

public class Zombie extends Entity {
    public MobSpawnType spawnType;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type);
    }

    /** Finalizes a spawn. */
    public void m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, Object groupData, Object tag) {
        // Only records the spawn type; Minecraft also rolls equipment and traits here.
        this.spawnType = spawnType;
    }
}
