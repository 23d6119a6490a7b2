// Stand-in for Minecraft: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Zombie;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = new EntityType<>();
}
