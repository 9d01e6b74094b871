/*
 * Runs the two charged spell cards, hell meltdown and nuclear fusion, through their charge,
 * interruption, pulses or waves, cooldown and hits. It counts the entities they add from the
 * logged added lines. Console.paced is switched on before pulses or waves are counted and switched
 * off again for plain tick counts.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.touhoumod.entity.GiantRedNuclearShotEntity;
import com.example.touhoumod.entity.SmallBlueBulletEntity;
import com.example.touhoumod.init.ModItems;
import com.example.touhoumod.item.NuclearFusionSpellItem;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

import standin.Console;

/**
 * The spell cards pace their pulses and waves by the wall clock, so those tests tick at the game's pace.
 */
class SpellCardTest extends GameTest {

    /**
     * Counts the added lines for one touhoumod id. The trailing space keeps the id from matching a
     * longer id that starts with it.
     */
    private static long added(List<String> out, String id) {
        return out.stream().filter(line -> line.startsWith("added touhoumod:" + id + " ")).count();
    }

    @Test
    void hellMeltdownIsInterruptedByAnEarlyRelease() {
        // The release comes one tick before the 60-tick charge ends, so the cast is interrupted
        // and no cooldown is set.
        List<String> out = run("hold hell_meltdown_spell", "use", "tick 59", "release");
        assertTrue(printed(out, "[action bar] [地獄極楽メルトダウン] 詠唱中..."));
        assertTrue(printed(out, "[action bar] メルトダウン展開まで 2 秒"));
        assertTrue(printed(out, "[action bar] 詠唱が中断された！"));
        assertFalse(server.player.m_36335_().isOnCooldown(ModItems.HELL_MELTDOWN_SPELL.get()));
    }

    @Test
    void hellMeltdownChargesSixtyTicksThenPulsesTenTimesASecondApart() {
        // The pulses reach the mob summoned at 20 but not the one at 60. After 60 ticks the player
        // is still using the item.
        run("summon 0 0 20", "summon 0 0 60", "hold hell_meltdown_spell", "use", "tick 60");
        assertTrue(server.player.m_6117_());

        // The 61st tick ends the charge, and the first pulse follows at once.
        Console.paced = true;
        server.player.m_7311_(40);
        // There are ten pulses of 50 shots each. The first comes within these 11 ticks, and the
        // other nine, each a second or 20 ticks apart, fit in the following 200 ticks: 9 × 50 =
        // 450.
        List<String> out = run("tick 11");
        assertTrue(server.player.m_36335_().isOnCooldown(ModItems.HELL_MELTDOWN_SPELL.get()));
        assertEquals(1, out.stream().filter(line -> line.startsWith("sound touhoumod:warning_siren")).count());
        assertTrue(printed(out, "スペルカード:「地獄極楽メルトダウン」！"));
        assertFalse(server.player.m_6117_());
        assertEquals(50, added(out, "nuclear_shot"));
        // The caster takes no fire and gains both effects, while the near mob falls from 20 to 5
        // health and burns.
        assertEquals(0, server.player.fireTicks);
        assertTrue(server.player.effects.containsKey(MobEffects.f_19606_));
        assertTrue(server.player.effects.containsKey(MobEffects.f_19607_));
        List<LivingEntity> mobs = mobs();
        assertEquals(5.0F, mobs.get(0).health);
        assertTrue(mobs.get(0).fireTicks > 0);
        assertEquals(20.0F, mobs.get(1).health);

        out = run("tick 200");
        assertEquals(450, added(out, "nuclear_shot"));
    }

    @Test
    void nuclearFusionChargesThenFiresTenWavesOfCoresAndBullets() {
        // The fusion charge ends within these 61 ticks, which starts the cooldown and announces
        // the spell card.
        List<String> out = run("hold nuclear_fusion_spell", "use", "tick 61");
        assertTrue(server.player.m_36335_().isOnCooldown(ModItems.NUCLEAR_FUSION_SPELL.get()));
        assertTrue(printed(out, "[action bar] [核熱「ニュークリアフュージョン」] 詠唱中..."));
        assertTrue(printed(out, "[action bar] フュージョン展開まで 1 秒"));
        assertTrue(printed(out, "スペルカード;核熱「ニュークリアフュージョン」"));

        Console.paced = true;
        // 220 paced ticks cover all ten waves: 80 cores is 8 per wave, and 3200 bullets is 320 per
        // wave.
        out.addAll(run("tick 220"));
        assertEquals(80, added(out, "giant_red_nuclear_shot"));
        assertEquals(3200, added(out, "small_blue_bullet"));

        // Bullets are gone after 80 ticks and cores after 100.
        Console.paced = false;
        run("tick 100");
        assertTrue(entities(GiantRedNuclearShotEntity.class).isEmpty());
        assertTrue(entities(SmallBlueBulletEntity.class).isEmpty());
    }

    @Test
    void redCoresHitPullAndHurtLivingEntitiesAndBulletsHitForEight() {
        run("summon 0 0 6", "summon 3 0 1", "summon 0 0 -20");
        List<LivingEntity> mobs = mobs();
        NuclearFusionSpellItem.executeFusionWave(server.level, server.player, 0.0);
        List<String> out = run("tick 1");
        // One tick after the wave, the mob at -20 moves in the positive direction of that
        // coordinate, pulled toward the cores.
        assertTrue(mobs.get(2).motion.f_82481_ > 0.0);

        out.addAll(run("tick 9"));
        assertTrue(printed(out, mobs.get(0) + " took 40.0 (magic)"));
        assertTrue(printed(out, mobs.get(1) + " took 8.0 (magic)"));
        assertTrue(printed(out, mobs.get(2) + " took 10.0 (magic)"));
    }
}
