// Stand-in for the Forge dedicated server: does what the server does for the mod, and no more.
package net.minecraft.server;

import com.example.zombie.ZombieDaytimeSpawner;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class ExampleServer {
    public static final BlockPos PLAYER = new BlockPos(100, 65, -100);

    public static void main(String[] args) throws Exception {
        Files.createDirectories(Path.of("config"));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // The mod's first use: it loads its config here.
        ZombieDaytimeSpawner.registerCommand(new RegisterCommandsEvent(dispatcher));

        List<ServerLevel> levels = List.of(level("overworld", "grass_block"), level("the_nether", "netherrack"), level("the_end", "end_stone"));
        for (int tick = 0; tick < 24000; tick++) {
            for (ServerLevel level : levels) {
                ZombieDaytimeSpawner.onLevelTick(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
                level.dayTime++;
                ZombieDaytimeSpawner.onLevelTick(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            }
        }
        // Unlike Minecraft, zombies here never burn, move or despawn, so these counts include
        // every zombie spawned during the day.
        for (ServerLevel level : levels)
            System.out.println(level.m_46472_().m_135782_() + ": " + level.m_143280_(EntityType.f_20501_, z -> true).size() + " zombies");

        CommandSourceStack operator = new CommandSourceStack(2);
        dispatcher.execute("zombiemod_successes", operator);
        operator.messages.forEach(System.out::println);
        try {
            dispatcher.execute("zombiemod_successes", new CommandSourceStack(0));
        } catch (CommandSyntaxException e) {
            System.out.println("Player of level 0: " + e.getMessage());
        }
    }

    /** Flat ground up to y 64 with one player standing on it. */
    public static ServerLevel level(String dimension, String ground) {
        // Unlike a real level, the ground is one block type flat up to y 64, so every column's
        // surface is y 65.
        ServerLevel level = new ServerLevel("minecraft:" + dimension, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ground)), 64);
        level.m_6907_().add(new Player(PLAYER));
        return level;
    }
}
