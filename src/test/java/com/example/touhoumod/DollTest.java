/*
 * Checks the two doll spell cards. The killing doll throws a flat ring of sixteen red knives, and
 * the manipulating doll throws a five-knife fan whose middle knife and its clone both hit a mob
 * ahead.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.touhoumod.entity.GreenKnifeEntity;
import com.example.touhoumod.entity.RedKnifeEntity;

import java.util.List;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class DollTest extends GameTest {

    /** The direction an entity flies in the horizontal plane, in degrees from +X toward +Z. */
    private static long heading(Entity entity) {
        // The arguments are atan2(z, x), so a knife moving along +Z reads 90 degrees.
        return Math.round(Math.toDegrees(Math.atan2(entity.motion.f_82481_, entity.motion.f_82479_)));
    }

    @Test
    void killingDollThrowsSixteenRedKnivesInAFlatRing() {
        run("hold killing_doll", "use", "tick 1");
        List<RedKnifeEntity> knives = entities(RedKnifeEntity.class);
        assertEquals(16, knives.size());
        for (int i = 0; i < 16; i++) {
            RedKnifeEntity knife = knives.get(i);
            double angle = Math.toRadians(i * 22.5);
            // After one tick the 1.5 throw speed has lost one 0.99 drag step, which gives 1.485,
            // and knife i points at i times 22.5 degrees.
            assertEquals(Math.cos(angle) * 1.485, knife.motion.f_82479_, 1e-9);
            assertEquals(Math.sin(angle) * 1.485, knife.motion.f_82481_, 1e-9);
            assertEquals(1.52, knife.y, 1e-9);
        }
    }

    @Test
    void manipulatingDollThrowsFiveGreenKnivesInAFanAroundTheLook() {
        run("summon 0 0 8", "hold manipulating_doll", "use", "tick 1");
        List<GreenKnifeEntity> knives = entities(GreenKnifeEntity.class);
        // Offsets of -30 to +30 degrees around a look toward +Z give headings of 60 to 120.
        assertEquals(List.of(60L, 75L, 90L, 105L, 120L), knives.stream().map(DollTest::heading).toList());

        // Only the middle knife meets the mob, and so does the clone it left.
        run("tick 10");
        // Two hits of 3.8 each take the mob from 20 to 12.4.
        assertEquals(20.0F - 3.8F - 3.8F, mobs().get(0).health, 1e-4);
    }
}
