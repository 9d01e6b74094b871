// Stand-in for the game's EntityType and its Builder: a factory and the size of the entity's box.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    public final float width;
    public final float height;
    public final String name;

    public EntityType(EntityFactory<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /** A new entity of this type, as a client makes one from a spawn packet. */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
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
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is ignored here; the game keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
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
            return new EntityType<>(factory, width, height, id);
        }
    }
}
