/*
 * Drives the three knives through console commands. It checks the red and blue knives' damage, and
 * where a knife rests in a block on the server and the client and when it expires. It also checks
 * that a knife hangs still while its owner stops time and picks up its old motion afterward, and
 * that the green knife's clones wait, give off particles and launch when their parent hits.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.touhoumod.entity.GreenKnifeEntity;
import com.example.touhoumod.entity.RedKnifeEntity;
import com.example.touhoumod.init.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Host;

class KnifeTest extends GameTest {

    @Test
    void redKnifeHitsAMobFor5point8AndIsGone() {
        run("summon 0 0 5", "hold red_knife", "use", "tick 10");
        // 20 less 5.8 leaves 14.2. The knife is gone, the held red knife stays in hand, and one
        // use is counted.
        assertEquals(14.2F, mobs().get(0).health, 1e-4);
        assertTrue(entities(RedKnifeEntity.class).isEmpty());
        assertTrue(server.player.m_21205_().m_150930_(ModItems.RED_KNIFE.get()));
        assertEquals(1, server.player.stats.get(Stats.f_12982_.m_12902_(ModItems.RED_KNIFE.get())));
    }

    @Test
    void knifeSticksJustOutsideTheBlockFaceAndIsRemovedAfter200TicksInTheGround() {
        // With look 90 the throw goes toward -X, at the block at x -6.
        run("look 90 0", "setblock -6 1 0", "hold red_knife", "use", "tick 10");
        RedKnifeEntity knife = entities(RedKnifeEntity.class).get(0);
        assertTrue(knife.isInGroundSynced());
        // The knife stops 0.18 outside the block's face at x -5, with zero motion.
        assertEquals(-4.82, knife.x, 1e-3);
        assertEquals(Vec3.f_82478_, knife.motion);

        // It survives these 194 ticks and is removed on the very next one, which pins the end of
        // the ground timer to one tick.
        run("tick 194");
        assertFalse(knife.removed);
        run("tick 1");
        assertTrue(entities(RedKnifeEntity.class).isEmpty());
    }

    @Test
    void knivesStuckInABlockStayThereOnTheClient() {
        run("look 90 0", "setblock -6 1 0", "hold red_knife", "use", "hold blue_knife", "use", "hold green_knife", "use", "tick 10");
        // These are the client world's copies of the three knives, not the server's.
        List<Entity> copies = Minecraft.m_91087_().f_91073_.entities.stream().filter(ThrowableItemProjectile.class::isInstance).toList();
        assertEquals(3, copies.size());
        // Each copy must show the server's rest point, rather than drift on under its own client
        // motion.
        copies.forEach(copy -> assertEquals("(-4.82, 1.41, 0.00)", Host.vec(copy.x, copy.y, copy.z), copy.toString()));
    }

    @Test
    void knifeHangsStillWhileItsOwnerStopsTimeThenFliesOnAndExpiresAfter600MovingTicks() {
        // The sakuya_user tag lets the player use the pocket watch after throwing.
        run("tag sakuya_user", "hold red_knife", "use", "tick 2");
        RedKnifeEntity knife = entities(RedKnifeEntity.class).get(0);
        Vec3 motion = knife.motion;
        double z = knife.z;

        run("hold sakuya_pocket_watch", "use", "tick 100");
        // While time is stopped, neither the knife's z nor its motion changes.
        assertEquals(z, knife.z);
        assertEquals(Vec3.f_82478_, knife.motion);

        // Time resumes in the watch's 360th tick, and the knife goes on with the motion it had.
        run("tick 260");
        // One tick after the resume, the knife has moved by its saved z motion and lost one 0.99
        // drag step.
        assertEquals(z + motion.f_82481_, knife.z, 1e-9);
        assertEquals(motion.f_82481_ * 0.99, knife.motion.f_82481_, 1e-9);

        run("tick 597");
        // The 360 stopped ticks do not count toward the knife's 600-tick life, so it is still
        // alive here and gone one tick later.
        assertFalse(knife.removed);
        run("tick 1");
        assertTrue(knife.removed);
    }

    @Test
    void blueKnifeHitsAMobFor3point8() {
        run("summon 0 0 5", "hold blue_knife", "use", "tick 10");
        // 20 less 3.8 leaves 16.2.
        assertEquals(16.2F, mobs().get(0).health, 1e-4);
    }

    @Test
    void greenKnifeLeavesAClonePerFourTicksAndItsHitLaunchesThem() {
        // By tick 6 the thrown knife has left one clone, and that clone is waiting.
        run("summon 0 0 10", "hold green_knife", "use", "tick 6");
        assertEquals(2, entities(GreenKnifeEntity.class).size());
        GreenKnifeEntity clone = entities(GreenKnifeEntity.class).get(1);
        assertTrue(clone.isWaitingSynced());

        run("tick 1");
        // On tick 7 the knife hits, taking the mob to 16.2. The clone stops waiting and moves
        // along +Z faster than 1.
        assertEquals(16.2F, mobs().get(0).health, 1e-4);
        assertFalse(clone.isWaitingSynced());
        assertTrue(clone.motion.f_82481_ > 1.0);

        run("tick 5");
        // The clone's hit takes another 3.8, down to 12.4, and no green knife is left.
        assertEquals(12.4F, mobs().get(0).health, 1e-4);
        assertTrue(entities(GreenKnifeEntity.class).isEmpty());
    }

    @Test
    void waitingClonesGiveOffParticlesOnTheClient() {
        assertTrue(printed(run("hold green_knife", "use", "tick 20"), "minecraft:end_rod"));
    }

    @Test
    void greenKnifeThatHitsInTheTickOfAClonePutsNoCloneBehind() {
        // With the mob at 5 the knife hits in the tick it would leave a clone, so only one hit of
        // 3.8 lands.
        run("summon 0 0 5", "hold green_knife", "use", "tick 10");
        assertEquals(16.2F, mobs().get(0).health, 1e-4);
        assertTrue(entities(GreenKnifeEntity.class).isEmpty());
    }

    @Test
    void greenKnifeStuckInABlockLaunchesItsClonesOnceAndClonesMakeNone() {
        // The two blocks at z 9 stop the knife, and the knife and its one clone both end up stuck.
        run("setblock 0 0 9", "setblock 0 1 9", "hold green_knife", "use", "tick 30");
        assertEquals(2, entities(GreenKnifeEntity.class).size());
        assertTrue(entities(GreenKnifeEntity.class).stream().allMatch(GreenKnifeEntity::isInGroundSynced));
        run("tick 100");
        // After 100 more ticks there are still just the two, so neither the stuck knife nor its
        // clone leaves new clones.
        assertEquals(2, entities(GreenKnifeEntity.class).size());
    }
}
