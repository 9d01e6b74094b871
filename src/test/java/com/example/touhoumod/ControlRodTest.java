/*
 * Drives the control rod through console commands. A use fires one nuclear shot ahead, a use held
 * for 300 ticks ends in a blast and a burst of shots, and a release or a hit breaks the charge.
 * Without the okuu_user tag the item does nothing.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.touhoumod.entity.NuclearShotEntity;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ControlRodTest extends GameTest {

    @Test
    void tapFiresAShotThatHitsForSevenBurnsAndExplodes() {
        // The mob is summoned 5 blocks ahead along +Z, in the path of the shot.
        run("summon 0 0 5", "tag okuu_user", "hold control_rod", "use");
        NuclearShotEntity shot = entities(NuclearShotEntity.class).get(0);
        assertTrue(shot.noGravity);
        // The shot's speed is the length of its motion vector, which must be 1.5 within 0.05.
        assertEquals(1.5, Math.sqrt(shot.motion.m_82556_()), 0.05);

        List<String> out = run("tick 20");
        // No release is sent, so the charge keeps running and its countdown shows in the action
        // bar while the shot flies.
        assertTrue(printed(out, "[action bar] 核融合チャージ中... 残り 15 秒"));
        assertTrue(printed(out, "minecraft:lava"));
        LivingEntity mob = mobs().get(0);
        // The hit takes 7 from the mob's 20 health and leaves 13, and it also sets the mob on
        // fire.
        assertEquals(13.0F, mob.health);
        assertTrue(mob.fireTicks > 0);
        assertTrue(printed(out, "explosion of power 1.5"));
        assertTrue(entities(NuclearShotEntity.class).isEmpty());
    }

    @Test
    void shotExplodesOnABlockAndIsOtherwiseRemovedAfter100Ticks() {
        // Two stacked blocks at z 6 stand in the shot's path, so it bursts on them within 10
        // ticks.
        assertTrue(printed(run("setblock -1 1 6", "setblock 0 1 6", "tag okuu_user", "hold control_rod", "use", "release", "tick 10"),
                "explosion of power 1.5"));

        run("look 180 0", "use", "release", "tick 100");
        // A shot fired the other way, into open air, is still there after 100 ticks and gone one
        // tick later.
        assertEquals(1, entities(NuclearShotEntity.class).size());
        run("tick 1");
        assertTrue(entities(NuclearShotEntity.class).isEmpty());
    }

    @Test
    void fullChargeBlastsLivingEntitiesWithin30AndFiresEightyShots() {
        // The mobs at 10 and 40 blocks along +X fall on either side of the 30-block blast radius.
        run("summon 10 0 0", "summon 40 0 0", "tag okuu_user", "hold control_rod", "use", "tick 300");
        assertTrue(server.player.m_6117_());
        List<LivingEntity> mobs = mobs();
        List<String> out = run("tick 1");
        assertTrue(printed(out, "took 40.0 (player)"));
        assertTrue(printed(out, "[chat] 【極大核融合・弾幕展開！！】"));
        assertTrue(printed(out, "particles: 1468 minecraft:campfire_cosy_smoke"));
        // The full charge fires exactly 80 shots in the single tick that follows the 300.
        assertEquals(80, out.stream().filter(line -> line.startsWith("added touhoumod:nuclear_shot")).count());
        assertFalse(server.player.m_6117_());

        // The mob at 10 takes 40 and drops from 20 to 0, while the mob at 40 is untouched. The
        // near mob's motion is set to (3, 1, 0), away from the player along +X.
        assertEquals(List.of(0.0F, 20.0F), mobs.stream().map(mob -> mob.health).toList());
        assertEquals(new Vec3(3.0, 1.0, 0.0).toString(), mobs.get(0).motion.toString());
    }

    @Test
    void releasingOrBeingHurtBeforeFullChargeInterruptsIt() {
        assertTrue(printed(run("tag okuu_user", "hold control_rod", "use", "tick 20", "release"), "チャージが中断された！"));
        assertFalse(server.player.m_6117_());

        assertTrue(printed(run("use", "tick 20", "hurt 1"), "[action bar] 攻撃を受けてチャージが中断された！"));
        assertFalse(server.player.m_6117_());
        // The hurt command costs 1 health, from 20 to 19, besides breaking the charge.
        assertEquals(19.0F, server.player.health);
    }

    @Test
    void withoutTheTagNothingHappens() {
        List<String> out = run("hold control_rod", "use", "tick 5");
        // Without the tag only the refusal line prints, and the use passes on both sides.
        assertEquals(List.of("[action bar] このアイテムを使う権限がない！ (要: okuu_userタグ)",
                "use touhoumod:control_rod on the client: PASS", "use touhoumod:control_rod on the server: PASS"), out);
        assertFalse(server.player.m_6117_());
    }
}
