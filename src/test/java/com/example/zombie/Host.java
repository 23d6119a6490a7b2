package com.example.zombie;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The host's part in the tests: the config file, the mod's events and the command. */
final class Host {
    /**
     * Relative to the working directory and shared by all tests; each start overwrites it.
     */
    static final Path CONFIG = Path.of("config/zombie_spawn_config.json");
    private static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Writes the config (none when null), then loads the mod as the server does. */
    static void start(String config) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        if (config == null) Files.deleteIfExists(CONFIG);
        else Files.writeString(CONFIG, config);
        // The mod reads its config when its command is registered.
        ZombieDaytimeSpawner.registerCommand(new RegisterCommandsEvent(dispatcher));
    }

    /** Posts ticks with phase END and returns the level's zombies. */
    static List<Zombie> tick(ServerLevel level, int ticks) {
        // Day time is never advanced here, so the level stays at its set time.
        for (int i = 0; i < ticks; i++) ZombieDaytimeSpawner.onLevelTick(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        // Every zombie the level holds, including those from earlier calls.
        return level.m_143280_(EntityType.f_20501_, zombie -> true);
    }

    static List<String> successes(int permissionLevel) throws CommandSyntaxException {
        CommandSourceStack source = new CommandSourceStack(permissionLevel);
        dispatcher.execute("zombiemod_successes", source);
        return source.messages;
    }
}
