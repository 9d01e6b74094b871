/*
 * Spawns projectiles, renders one frame and checks the draw lines logged for each. Knives and both
 * kinds of nuclear shot are drawn as their items. The small blue bullets show up only as particles
 * and a renderer line. The control rod goes through its GeckoLib model, with a pose set for each
 * display context.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.touhoumod.item.NuclearFusionSpellItem;

import java.util.List;

import org.junit.jupiter.api.Test;

class RenderTest extends GameTest {

    @Test
    void knivesAreDrawnAsTheirItemsPointingAlongTheirFlight() {
        // look 90 0 faces yaw 90, toward negative x, so after one tick each knife points almost
        // straight along -x with a slight downward part.
        List<String> out = run("look 90 0", "hold red_knife", "use", "hold blue_knife", "use", "hold green_knife", "use",
                "tick 1", "render");
        for (String knife : List.of("red_knife", "blue_knife", "green_knife")) {
            assertTrue(printed(out, "  drew touhoumod:" + knife + " in GROUND, offset (0.00, 0.00, 0.00), scale (1.00, 1.00, 1.00),"
                    + " pointing (-1.00, -0.04, 0.00)"), knife);
        }
    }

    @Test
    void bothNuclearShotsAreDrawnAsTheNuclearShotItemAndTheBulletIsSeenByItsParticles() {
        run("tag okuu_user", "hold control_rod", "use");
        // Fires one fusion wave at once, without going through the spell item's charge.
        NuclearFusionSpellItem.executeFusionWave(server.level, server.player, 0.0);
        List<String> out = run("hold sakuya_pocket_watch", "tick 1", "render");
        // One wave makes 320 blue bullets and 8 red cores, and each bullet shows as one soul fire
        // flame particle.
        assertTrue(printed(out, "particles: 320 minecraft:soul_fire_flame"));
        // 1 + 8 is the control rod's single shot plus the wave's eight cores, all drawn as
        // nuclear_shot.
        assertEquals(1 + 8, out.stream().filter(line -> line.startsWith("  drew touhoumod:nuclear_shot in GROUND")).count());
        assertEquals(320, out.stream().filter(line -> line.endsWith("drawn by SmallBlueBulletRenderer:")).count());
        // Besides the shots, only the held watch is drawn.
        assertEquals(1 + 8 + 1, out.stream().filter(line -> line.startsWith("  drew")).count());
    }

    @Test
    void controlRodIsDrawnByItsGeckoLibRendererInThePoseOfEachDisplayContext() {
        run("hold control_rod");
        String drawn = "  drew touhoumod:geo/control_rod.geo.json with bones [rod] in ";
        // Index 1 skips the first printed line of each render.
        String gui = run("render GUI").get(1);
        assertTrue(gui.startsWith(drawn + "GUI, offset (-0.11, -0.26, 0.00), scale (0.22, 0.22, 0.22)"), gui);
        String thirdPerson = run("render THIRD_PERSON_LEFT_HAND").get(1);
        assertTrue(thirdPerson.startsWith(drawn + "THIRD_PERSON_LEFT_HAND"), thirdPerson);
        assertTrue(thirdPerson.contains("scale (0.45, 0.50, 0.45)"), thirdPerson);
        String firstPerson = run("render").get(1);
        assertTrue(firstPerson.contains("scale (0.40, 0.40, 0.40)"), firstPerson);
        // From the offset onward, first person and third person must differ, so each context has
        // its own pose.
        assertNotEquals(firstPerson.substring(firstPerson.indexOf("offset")), thirdPerson.substring(thirdPerson.indexOf("offset")));
    }
}
