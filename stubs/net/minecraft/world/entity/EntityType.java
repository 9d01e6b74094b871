// Stand-in for the game's EntityType and its Builder: the size of the entity's box; it spawns no entity itself.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public final float width;
    public final float height;
    public final String name;

    public EntityType(float width, float height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null ? key.toString() : name;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private float width = 0.6F;
        private float height = 1.8F;

        /** The factory makes the entities that a server sends to its clients; the stand-in sends none. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>();
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Tracking range: the stand-in has no remote clients to track entities. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** Update interval: the stand-in has no remote clients to update. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(width, height, id);
        }
    }
}
