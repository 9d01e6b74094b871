package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;
import standin.Loader;

/**
 * Loads the mod once through the stand-in loader, as the console does, and opens a new world for each test.
 */
abstract class GameTest {
    protected MinecraftServer server;

    @BeforeAll
    static void loadMod() throws Exception {
        Loader.load();
    }

    @BeforeEach
    void openWorld() {
        Console.paced = false;
        // Each test opens a new world, so no entity or health value carries over from one test to
        // the next.
        server = Loader.openWorld();
    }

    /** Runs console commands and returns what they printed; no resource the game looks up may be missing. */
    protected List<String> run(String... commands) {
        List<String> out = new ArrayList<>();
        for (String command : commands) {
            out.addAll(Console.run(server, command));
        }
        // Any line starting with WARN fails the test, and that line becomes the failure message.
        out.forEach(line -> assertFalse(line.startsWith("WARN"), line));
        return out;
    }

    protected <T extends Entity> List<T> entities(Class<T> type) {
        // Returns the entities of the server level in the level's own order, keeping only those of
        // the given type.
        return server.level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    protected List<LivingEntity> mobs() {
        // Every living entity except players.
        return entities(LivingEntity.class).stream().filter(e -> !(e instanceof Player)).toList();
    }

    protected static boolean printed(List<String> out, String text) {
        // Matches when any line contains the text as a substring.
        return out.stream().anyMatch(line -> line.contains(text));
    }
}
