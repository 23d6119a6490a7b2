/*
 * Spawns zombies on server level ticks in configured dimensions, using settings read once from a
 * JSON file in the static initializer; if the file is missing, a default is written first. On each
 * end-phase tick of an allowed dimension, a roll against that dimension's spawn chance and a cap
 * of maxZombiesPerPlayer times the player count decide whether a batch is spawned. Each zombie in
 * the batch takes a position from getValidSpawnLocation, which samples random columns around one
 * random player. Spawn outcomes go into bounded in-memory logs, and the zombiemod_successes
 * command prints the success log.
 */
package com.example.zombie;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("zombiemod")
@Mod.EventBusSubscriber(modid = "zombiemod")
public class ZombieDaytimeSpawner {
    /**
     * A single shared generator serves the spawn roll, the batch size, player choice and position
     * sampling.
     */
    private static final Random random = new Random();
    /**
     * This is a relative path, so Path.of resolves it against the process working directory.
     */
    private static final String CONFIG_FILE = "config/zombie_spawn_config.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Configurable values
    private static int maxZombiesPerPlayer = 25;
    /**
     * Half-width of the square sampled around a player; it must be positive, because
     * getValidSpawnLocation calls nextInt with twice this value.
     */
    private static int maxZombieDistance = 300;
    private static boolean enableNether = true;
    private static boolean enableEnd = false;

    // Dynamic per-dimension config
    private static final Map<String, Integer> spawnChancesByDimension = new HashMap<>();
    /**
     * Keys are full dimension ids such as "minecraft:the_nether", matched as strings against the
     * ticking level in onLevelTick.
     */
    private static final Map<String, Integer> minSpawnCountByDimension = new HashMap<>();
    private static final Map<String, Integer> maxSpawnCountByDimension = new HashMap<>();

    // Lists and sets for configuration
    private static final Set<Block> validSpawnBlocks = new HashSet<>();
    /**
     * Holds ids as written in the config; a dimension not listed here is skipped before any other
     * check.
     */
    private static final Set<ResourceLocation> allowedDimensions = new HashSet<>();

    // Logs
    private static final List<String> recentDebugLogs = new LinkedList<>();
    /**
     * Both lists act as FIFO rings: once full, the oldest entry at index 0 is dropped before the
     * new one is appended.
     */
    private static final List<String> recentSuccessLogs = new LinkedList<>();
    private static final int MAX_DEBUG_LOGS = 10;
    private static final int MAX_SUCCESS_LOGS = 50;

    static {
        // Runs when the class initializes, so the config fields are filled before any event
        // handler reads them.
        loadConfig();
    }

    private static void logDebug(String message) {
        if (recentDebugLogs.size() >= MAX_DEBUG_LOGS)
            recentDebugLogs.remove(0);
        recentDebugLogs.add(message);
    }

    private static void logSuccess(String message) {
        if (recentSuccessLogs.size() >= MAX_SUCCESS_LOGS)
            recentSuccessLogs.remove(0);
        recentSuccessLogs.add(message);
    }

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("zombiemod_successes")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> {
                            CommandSourceStack source = ctx.getSource();
                            if (recentSuccessLogs.isEmpty()) {
                                // Reached when no spawn has succeeded yet in this process, since
                                // entries are only ever added to the list.
                                source.m_288197_(() -> Component.m_237113_("No successful zombie spawns in last 50 attempts."), false);
                            } else {
                                source.m_288197_(() -> Component.m_237113_("--- Successful Zombie Spawns ---"), false);
                                for (String msg : recentSuccessLogs) {
                                    // Sends one message per entry, oldest first, because
                                    // logSuccess appends to the end.
                                    source.m_288197_(() -> Component.m_237113_(msg), false);
                                }
                            }
                            // Returns 1 whether or not any entries were printed.
                            return 1;
                        })
        );
    }

    private static void loadConfig() {
        Path configPath = Path.of(CONFIG_FILE);

        // A fresh default is written only when no file exists, and the read below then loads it;
        // defaults set enableEnd to true, unlike the field initializer.
        if (!Files.exists(configPath)) {
            generateDefaultConfig(configPath);
        }

        // If the default could not be written, opening fails here and the catch keeps the field
        // initializers.
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(configPath))) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();

            // A missing key keeps the current value; a key present with the wrong type throws and
            // is handled by the catch.
            maxZombiesPerPlayer = config.has("maxZombiesPerPlayer") ? config.get("maxZombiesPerPlayer").getAsInt() : maxZombiesPerPlayer;
            maxZombieDistance = config.has("maxZombieDistance") ? config.get("maxZombieDistance").getAsInt() : maxZombieDistance;

            // Unlike the integers, a missing key sets these flags to false rather than keeping the
            // initializer.
            enableNether = config.has("enableNether") && config.get("enableNether").getAsBoolean();
            enableEnd = config.has("enableEnd") && config.get("enableEnd").getAsBoolean();

            validSpawnBlocks.clear();
            if (config.has("validSpawnBlocks")) {
                config.getAsJsonArray("validSpawnBlocks").forEach(element -> {
                    Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(element.getAsString()));
                    // Ids the block registry does not resolve are skipped silently, so a typo just
                    // shrinks the set.
                    if (b != null) validSpawnBlocks.add(b);
                });
            }

            allowedDimensions.clear();
            if (config.has("allowedDimensions")) {
                config.getAsJsonArray("allowedDimensions").forEach(element -> allowedDimensions.add(new ResourceLocation(element.getAsString())));
            }

            if (config.has("dimensionSettings")) {
                JsonObject dimensionSettings = config.getAsJsonObject("dimensionSettings");
                for (String dim : dimensionSettings.keySet()) {
                    JsonObject settings = dimensionSettings.getAsJsonObject(dim);
                    // Each setting is optional; any missing one falls back to the getOrDefault
                    // values in onLevelTick (50, 3, 3).
                    if (settings.has("spawnChance")) spawnChancesByDimension.put(dim, settings.get("spawnChance").getAsInt());
                    if (settings.has("minSpawnCount")) minSpawnCountByDimension.put(dim, settings.get("minSpawnCount").getAsInt());
                    if (settings.has("maxSpawnCount")) maxSpawnCountByDimension.put(dim, settings.get("maxSpawnCount").getAsInt());
                }
            }
        } catch (IOException | RuntimeException e) {
            // Fields assigned before the failing step keep their new values, so malformed input
            // can leave a partly loaded config.
            System.err.println("[ZombieMod] Config load failed: " + e);
        }
    }

    private static void generateDefaultConfig(Path configPath) {
        JsonObject config = new JsonObject();
        config.addProperty("maxZombiesPerPlayer", 25);
        config.addProperty("maxZombieDistance", 300);
        config.addProperty("enableNether", true);
        config.addProperty("enableEnd", true);

        JsonArray spawnBlocks = new JsonArray();
        spawnBlocks.add("minecraft:grass_block");
        spawnBlocks.add("minecraft:dirt");
        spawnBlocks.add("minecraft:netherrack");
        spawnBlocks.add("minecraft:basalt");
        spawnBlocks.add("minecraft:end_stone");
        config.add("validSpawnBlocks", spawnBlocks);

        JsonArray dims = new JsonArray();
        dims.add("minecraft:overworld");
        dims.add("minecraft:the_nether");
        dims.add("minecraft:the_end");
        config.add("allowedDimensions", dims);

        config.add("dimensionSettings", getDefaultDimensionSettings());

        try (Writer writer = Files.newBufferedWriter(configPath)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            System.err.println("[ZombieMod] Failed to write default config: " + e);
        }
    }

    // Default per-dimension spawn settings
    private static JsonObject getDefaultDimensionSettings() {
        JsonObject dimensionSettings = new JsonObject();

        JsonObject overworld = new JsonObject();
        overworld.addProperty("spawnChance", 50);
        overworld.addProperty("minSpawnCount", 3);
        overworld.addProperty("maxSpawnCount", 3);
        dimensionSettings.add("minecraft:overworld", overworld);

        JsonObject nether = new JsonObject();
        nether.addProperty("spawnChance", 75);
        nether.addProperty("minSpawnCount", 2);
        nether.addProperty("maxSpawnCount", 4);
        dimensionSettings.add("minecraft:the_nether", nether);

        JsonObject end = new JsonObject();
        end.addProperty("spawnChance", 90);
        end.addProperty("minSpawnCount", 1);
        end.addProperty("maxSpawnCount", 2);
        dimensionSettings.add("minecraft:the_end", end);

        return dimensionSettings;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Handling only the END phase means each level is processed once per tick.
        if (event.level.m_5776_() || event.phase != TickEvent.Phase.END) return;

        ServerLevel level = (ServerLevel) event.level;
        // The string form is used for map lookups and name checks, while the ResourceLocation
        // itself is tested against allowedDimensions.
        String dim = level.m_46472_().m_135782_().toString();

        if (!allowedDimensions.contains(level.m_46472_().m_135782_())) return;
        if (dim.equals("minecraft:the_nether") && !enableNether) return;
        if (dim.equals("minecraft:the_end") && !enableEnd) return;

        // Daylight check for Overworld
        if (dim.equals("minecraft:overworld")) {
            // The value is reduced modulo 24000, so 30000 becomes 6000 and passes, while 13000
            // exceeds 12000 and returns.
            if ((level.m_46468_() % 24000) > 12000) return;
        }

        int spawnChance = spawnChancesByDimension.getOrDefault(dim, 50);
        int minSpawn = minSpawnCountByDimension.getOrDefault(dim, 3);
        int maxSpawn = maxSpawnCountByDimension.getOrDefault(dim, 3);

        // One in spawnChance ticks continues; with 50, about one tick in fifty does. The value
        // must be positive, since nextInt rejects zero or a negative bound.
        if (random.nextInt(spawnChance) != 0) return;

        long zombies = level.m_143280_(EntityType.f_20501_, entity -> entity instanceof Zombie).size();
        // The cast makes the product long, so it cannot overflow int. With 25 per player and 2
        // players the cap is 50; with no players it is 0, so the check below always returns.
        long cap = (long) maxZombiesPerPlayer * level.m_6907_().size();
        if (zombies >= cap) {
            logDebug("Zombie cap reached (" + zombies + "/" + cap + ")");
            return;
        }

        // With min 2 and max 4, nextInt(3) yields 0 to 2, giving a count of 2 to 4; max must not
        // be below min or the bound drops to zero or less.
        int count = minSpawn + random.nextInt((maxSpawn - minSpawn) + 1);

        for (int i = 0; i < count; i++) {
            // Each iteration picks a new random player, so zombies in one batch may land near
            // different players.
            BlockPos pos = getValidSpawnLocation(level);
            if (pos != null) {
                Zombie zombie = new Zombie(EntityType.f_20501_, level);
                zombie.m_20219_(Vec3.m_82539_(pos));
                zombie.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
                level.m_7967_(zombie);
                logSuccess("Spawned zombie at " + pos);
            } else {
                // A failed lookup skips just that zombie; the rest of the batch still tries.
                logDebug("No valid spawn position");
            }
        }
    }

    private static BlockPos getValidSpawnLocation(ServerLevel level) {
        // This guard prevents nextInt(0) on the player index when the level has no players.
        if (level.m_6907_().isEmpty()) return null;
        Player randomPlayer = level.m_6907_().get(random.nextInt(level.m_6907_().size()));
        BlockPos playerPos = randomPlayer.m_20183_();
        boolean isNether = level.m_46472_().m_135782_().toString().equals("minecraft:the_nether");

        for (int i = 0; i < 40; i++) {
            // nextInt(600) minus 300 gives offsets from -300 to 299, so the range is slightly
            // lopsided toward the negative side.
            int x = playerPos.m_123341_() + random.nextInt(maxZombieDistance * 2) - maxZombieDistance;
            int z = playerPos.m_123343_() + random.nextInt(maxZombieDistance * 2) - maxZombieDistance;

            // In the Nether y is random from 30 to 89; other dimensions take the position the
            // level returns for the WORLD_SURFACE heightmap at that column.
            BlockPos testPos = isNether ? new BlockPos(x, 30 + random.nextInt(60), z)
                    : level.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z));
            BlockState below = level.m_8055_(testPos.m_7495_());
            BlockState current = level.m_8055_(testPos);
            BlockState above = level.m_8055_(testPos.m_7494_());
            // The block beneath must be one of the configured spawn blocks, so an empty
            // validSpawnBlocks set makes every sample fail.
            boolean valid = validSpawnBlocks.contains(below.m_60734_())
                    && current.m_60795_()
                    && above.m_60795_();

            // If the position is valid, return it immediately
            if (valid) {
                return testPos;
            }
        }
        // After 40 rejected samples the caller gets null and records a debug entry instead of
        // spawning.
        return null;
    }
}
