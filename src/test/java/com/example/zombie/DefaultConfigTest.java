/*
 * With no config file present, loading the mod must write a file equal to the expected defaults,
 * and later ticks must follow those defaults.
 */
package com.example.zombie;

import static net.minecraft.server.ExampleServer.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class DefaultConfigTest {
    @Test
    void firstLoadWritesTheDefaultsAndRunsByThem() throws Exception {
        Host.start(null);
        // Comparing parsed JSON trees rather than text lets key order and whitespace in the
        // written file differ.
        assertEquals(JsonParser.parseString("""
                {"maxZombiesPerPlayer": 25, "maxZombieDistance": 300, "enableNether": true, "enableEnd": true,
                 "validSpawnBlocks": ["minecraft:grass_block", "minecraft:dirt", "minecraft:netherrack", "minecraft:basalt", "minecraft:end_stone"],
                 "allowedDimensions": ["minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"],
                 "dimensionSettings": {"minecraft:overworld": {"spawnChance": 50, "minSpawnCount": 3, "maxSpawnCount": 3},
                  "minecraft:the_nether": {"spawnChance": 75, "minSpawnCount": 2, "maxSpawnCount": 4},
                  "minecraft:the_end": {"spawnChance": 90, "minSpawnCount": 1, "maxSpawnCount": 2}}}"""),
                JsonParser.parseString(Files.readString(Host.CONFIG)));

        // Overworld spawns come 3 at a time; the end is on, as the file says.
        var overworld = level("overworld", "grass_block");
        List<Zombie> zombies = List.of();
        // Spawning depends on chance, so this ticks one at a time, at most 3000 times, and stops
        // at the first tick that leaves any zombie in the level.
        for (int i = 0; i < 3000 && zombies.isEmpty(); i++) zombies = Host.tick(overworld, 1);
        // The overworld's minSpawnCount and maxSpawnCount are both 3, so that first batch must
        // hold exactly 3.
        assertEquals(3, zombies.size());
        // A fresh end level starts at day time 0 over end_stone, which the defaults list; 3000
        // ticks must give at least one zombie.
        assertFalse(Host.tick(level("the_end", "end_stone"), 3000).isEmpty());
    }
}
