// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** A server level with flat ground: the given block up to groundHeight, air above. */
public class ServerLevel extends Level {
    private static final Block AIR = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("air"));
    private final Block ground;
    private final int groundHeight;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();

    public ServerLevel(String dimension, Block ground, int groundHeight) {
        super(dimension, false);
        this.ground = ground;
        this.groundHeight = groundHeight;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_143280_(EntityType<T> type, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> e.type == type).map(e -> (T) e).filter(predicate).toList();
    }

    public List<Player> m_6907_() {
        return players;
    }

    /** Just above the column's highest non-air block. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // The heightmap type is ignored and every column gives groundHeight + 1, unlike Minecraft,
        // which reads the column's own heightmap.
        return new BlockPos(pos.x(), groundHeight + 1, pos.z());
    }

    public BlockState m_8055_(BlockPos pos) {
        return new BlockState(pos.y() <= groundHeight ? ground : AIR);
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public boolean m_7967_(Entity entity) {
        // Nothing here ever removes an entity, unlike Minecraft, where mobs die and despawn, so a
        // level's counts only grow.
        return entities.add(entity);
    }
}
