/*
 * Checks the zombiemod_successes command against nether spawns: a permission level 2 source gets a
 * header line and then one line per logged spawn, lower levels are refused, and the log keeps only
 * the last 50. @Order(1) runs the first test ahead of the unordered ones, so it sees the log
 * before any spawn in this class.
 */
package com.example.zombie;

import static net.minecraft.server.ExampleServer.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// Spawns in the nether only, at a random height from 30 to 89 where that is valid.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SuccessCommandTest {
    @BeforeAll
    static void start() throws Exception {
        // The cap of 1000 stays clear of the 200-tick tests, which make 200 × 2 = 400 zombies.
        Host.start("""
                {"maxZombiesPerPlayer": 1000, "enableNether": true, "validSpawnBlocks": ["minecraft:netherrack"],
                 "allowedDimensions": ["minecraft:the_nether"],
                 "dimensionSettings": {"minecraft:the_nether": {"spawnChance": 1, "minSpawnCount": 2, "maxSpawnCount": 2}}}""");
    }

    /**
     * Builds the lines the command should send, one per zombie, using the BlockPos record's text,
     * such as Spawned zombie at BlockPos[x=1, y=65, z=2].
     */
    private static List<String> lines(List<Zombie> zombies) {
        return zombies.stream().map(zombie -> "Spawned zombie at " + zombie.m_20183_()).toList();
    }

    @Test
    @Order(1)
    void levelTwoGetsTheSpawnsAndLowerLevelsAreRefused() throws Exception {
        // Before any spawn the command answers with this one line.
        assertEquals(List.of("No successful zombie spawns in last 50 attempts."), Host.successes(2));
        // 20 ticks × 2 = 40 spawns, under 50, so every one must be listed, in spawn order, after
        // the header.
        var zombies = Host.tick(level("the_nether", "netherrack"), 20);
        List<String> answer = Host.successes(2);
        assertEquals("--- Successful Zombie Spawns ---", answer.get(0));
        assertEquals(lines(zombies), answer.subList(1, answer.size()));
        // A level 1 source fails the command's requirement, which the dispatcher stub reports by
        // throwing.
        assertThrows(CommandSyntaxException.class, () -> Host.successes(1));
    }

    @Test
    void theLogKeepsTheLastFiftySpawns() throws Exception {
        // 200 ticks give 400 zombies; only the last 50, oldest first, must follow the header.
        var zombies = Host.tick(level("the_nether", "netherrack"), 200);
        List<String> answer = Host.successes(2);
        assertEquals(lines(zombies.subList(zombies.size() - 50, zombies.size())), answer.subList(1, answer.size()));
    }

    @Test
    void netherZombiesStandJustAboveTheGround() {
        // The test expects each zombie at y 65, just above the flat netherrack.
        for (Zombie zombie : Host.tick(level("the_nether", "netherrack"), 200))
            assertEquals(65, zombie.m_20183_().y());
    }
}
