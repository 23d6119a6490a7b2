/*
 * Loads one custom config once for the whole class, then checks spawning against it: placement and
 * spawn type, tick phase and client levels, time of day, dimension gating, the per-player cap and
 * the ground block. Each test builds fresh levels through ExampleServer.level, so the zombies a
 * test counts come only from its own levels.
 */
package com.example.zombie;

import static net.minecraft.server.ExampleServer.PLAYER;
import static net.minecraft.server.ExampleServer.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// A file of the user's own: each overworld END tick by day spawns 2 within 20 blocks.
class SpawnRulesTest {
    @BeforeAll
    static void start() throws Exception {
        // The unknown block id sits beside grass_block; the nether is listed but disabled and the
        // end is enabled but unlisted, which the dimension test relies on; the tests below expect
        // a spawn on each END tick with this spawnChance of 1.
        Host.start("""
                {"maxZombiesPerPlayer": 4, "maxZombieDistance": 20, "enableNether": false, "enableEnd": true,
                 "validSpawnBlocks": ["minecraft:no_such_block", "minecraft:grass_block"],
                 "allowedDimensions": ["minecraft:overworld", "minecraft:the_nether"],
                 "dimensionSettings": {"minecraft:overworld": {"spawnChance": 1, "minSpawnCount": 2, "maxSpawnCount": 2}}}""");
    }

    @Test
    void anEndTickSpawnsTheCountOnTheGroundNearThePlayer() {
        // A new level's day time is 0, so this single tick falls in the day.
        var zombies = Host.tick(level("overworld", "grass_block"), 1);
        assertEquals(2, zombies.size());
        for (Zombie zombie : zombies) {
            BlockPos pos = zombie.m_20183_();
            // The ground is grass up to y 64, so a zombie on the surface stands at y 65.
            assertEquals(65, pos.y());
            // Only each horizontal offset from the player at (100, 65, -100) is bounded by
            // maxZombieDistance 20; the straight-line distance is not checked.
            assertTrue(Math.abs(pos.x() - PLAYER.x()) <= 20 && Math.abs(pos.z() - PLAYER.z()) <= 20, pos.toString());
            assertEquals(MobSpawnType.NATURAL, zombie.spawnType);
        }
    }

    @Test
    void startTicksAndClientLevelsSpawnNothing() {
        var level = level("overworld", "grass_block");
        // A START tick must add nothing; ticking 0 times then just reads the level's zombies.
        ZombieDaytimeSpawner.onLevelTick(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        assertEquals(0, Host.tick(level, 0).size());
        // A client level is no ServerLevel: a tick that reached the cast would throw.
        ZombieDaytimeSpawner.onLevelTick(new TickEvent.LevelTickEvent(TickEvent.Phase.END, new Level("minecraft:overworld", true)));
    }

    @Test
    void theOverworldSpawnsByDayOnly() {
        var level = level("overworld", "grass_block");
        // 12001 is just past the day, and 24000 + 23999 wraps to 23999, the last tick of the
        // night; 30000 wraps to 6000, inside the day, so the day time must be taken modulo 24000.
        level.dayTime = 12001;
        assertEquals(0, Host.tick(level, 1).size());
        level.dayTime = 24000 + 23999;
        assertEquals(0, Host.tick(level, 1).size());
        level.dayTime = 30000;
        assertEquals(2, Host.tick(level, 1).size());
    }

    @Test
    void dimensionsOutOfTheListOrSwitchedOffSpawnNothing() {
        // the_end is enabled but missing from allowedDimensions, and the_nether is listed but
        // enableNether is false; 1000 ticks must spawn nothing in either.
        assertEquals(0, Host.tick(level("the_end", "grass_block"), 1000).size());
        assertEquals(0, Host.tick(level("the_nether", "grass_block"), 1000).size());
    }

    @Test
    void theCapIsPerPlayerInTheLevel() {
        // Five ticks at 2 each would make 10, but maxZombiesPerPlayer 4 with one player stops the
        // count at 4.
        assertEquals(4, Host.tick(level("overworld", "grass_block"), 5).size());
        var noPlayers = level("overworld", "grass_block");
        // The returned player list is the level's own, so clearing it leaves the level with no
        // players; five ticks must then spawn nothing.
        noPlayers.m_6907_().clear();
        assertEquals(0, Host.tick(noPlayers, 5).size());
    }

    @Test
    void groundOfAnUnlistedBlockGetsNoZombie() {
        // Stone is not in validSpawnBlocks, so this flat ground offers no spot.
        assertEquals(0, Host.tick(level("overworld", "stone"), 5).size());
    }
}
