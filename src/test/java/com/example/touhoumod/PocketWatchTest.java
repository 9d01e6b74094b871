/*
 * Drives the pocket watch through console commands given to run and checks the chat, action-bar
 * and sound lines it prints along with the state it leaves behind. The time-stop state is read
 * from the server player's persistent data through data(): the stop and slow flags, the remaining
 * stop ticks, the wave flag and the cooldown. The watch keeps its mode in its item tag under
 * WatchMode, 0 for stopping time and 1 for slowing it, and shift-scroll changes it. Tests that
 * need the watch to work give the sakuya_user tag first, because untagged users are refused.
 */
package com.example.touhoumod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class PocketWatchTest extends GameTest {

    /**
     * Called after each run, so each check reads the keys as the last commands left them.
     */
    private CompoundTag data() {
        return server.player.getPersistentData();
    }

    @Test
    void watchRefusesUntaggedUsersAndTheOffHand() {
        // No tag has been given yet, so this covers the untagged case.
        List<String> out = run("hold sakuya_pocket_watch", "use");
        assertTrue(printed(out, "[chat] 咲夜の能力を使用する権限がありません！"));
        assertTrue(printed(out, "FAIL"));

        // An empty main hand passes the click on to the off hand, which is refused.
        out = run("tag sakuya_user", "offhand sakuya_pocket_watch", "scroll 1", "use");
        assertTrue(printed(out, "use touhoumod:sakuya_pocket_watch in the off hand on the server: FAIL"));
        assertFalse(data().m_128471_("SakuyaTimeStopped"));
        // A main hand whose use takes the click leaves the off hand untried.
        assertFalse(printed(run("hold red_knife", "use"), "sakuya_pocket_watch"));
    }

    @Test
    void stopModeStopsTimeAndUsingAgainResumesItWithACooldown() {
        // Mode 0 stops time for 360 ticks, which is 18 seconds at 20 ticks a second, and sets
        // SakuyaNeedWave for the first tick to act on.
        assertTrue(printed(run("tag sakuya_user", "hold sakuya_pocket_watch", "use"), "「世界よ、止まれ！」"));
        assertTrue(data().m_128471_("SakuyaTimeStopped"));
        assertEquals(360, data().m_128451_("SakuyaTimeTicks"));
        assertTrue(data().m_128471_("SakuyaNeedWave"));

        assertTrue(printed(run("use"), "「時は動き出す…」"));
        assertFalse(data().m_128471_("SakuyaTimeStopped"));
        assertEquals(680, data().m_128451_("SakuyaCooldown"));

        // A use that falls inside the cooldown is refused with the remaining wait in seconds.
        assertTrue(printed(run("use"), "再使用まであと 35 秒お待ちください"));
    }

    @Test
    void slowModeSlowsLivingEntitiesWithinTheBox() {
        // shift-scroll 1 selects slow mode before the use. The two mobs differ only in the third
        // coordinate, 3 against 30, so only the first is inside the slow box.
        List<String> out = run("tag sakuya_user", "hold sakuya_pocket_watch", "shift-scroll 1",
                "summon 0 0 3", "summon 0 0 30", "use");
        assertTrue(data().m_128471_("SakuyaTimeSlowed"));
        assertTrue(printed(out, "sound touhoumod:timestop_tick"));
        LivingEntity near = mobs().get(0);
        // Both effects run for 100 ticks, which is five seconds at 20 ticks a second.
        assertEquals("[minecraft:slowness 5 for 100 ticks, minecraft:mining_fatigue 4 for 100 ticks]",
                near.effects.values().toString());
        assertTrue(mobs().get(1).effects.isEmpty());
    }

    @Test
    void timeResumesAfter360TicksAndTheCooldownRunsOut() {
        run("tag sakuya_user", "hold sakuya_pocket_watch", "use");
        // The first tick plays the tick sound exactly once, clears SakuyaNeedWave and takes the
        // stop from 360 to 359 ticks.
        List<String> first = run("tick 1");
        assertEquals(1, first.stream().filter(line -> line.contains("touhoumod:timestop_tick")).count());
        assertFalse(data().m_128471_("SakuyaNeedWave"));
        assertEquals(359, data().m_128451_("SakuyaTimeTicks"));

        // 358 more ticks leave 1, so time is still stopped. The next tick, the 360th, resumes it
        // and starts the 680-tick cooldown.
        run("tick 358");
        assertTrue(data().m_128471_("SakuyaTimeStopped"));
        assertTrue(printed(run("tick 1"), "「時は動き出す…」"));
        assertFalse(data().m_128471_("SakuyaTimeStopped"));
        assertEquals(680, data().m_128451_("SakuyaCooldown"));

        // 679 ticks bring the cooldown from 680 to 1, and one more tick ends it. The next use then
        // succeeds on the client as well, and it starts a new stop without also resuming it.
        run("tick 679");
        assertEquals(1, data().m_128451_("SakuyaCooldown"));
        run("tick 1");
        List<String> again = run("use");
        assertTrue(again.contains("use touhoumod:sakuya_pocket_watch on the client: SUCCESS"));
        assertTrue(printed(again, "「世界よ、止まれ！」"));
        assertFalse(printed(again, "「時は動き出す…」"));
    }

    @Test
    void shiftScrollSwitchesTheModeOfAWatchInEitherHandOverTheNetwork() {
        // With the watch in the off hand, shift-scroll is canceled, so the hotbar selection stays
        // at slot 0 while the mode goes from 0 to 1.
        List<String> out = run("tag sakuya_user", "offhand sakuya_pocket_watch", "shift-scroll 1");
        assertEquals(List.of("scroll canceled", "[action bar] モード変更: 【時を遅らせる】"), out);
        assertEquals(1, server.player.m_21206_().m_41784_().m_128451_("WatchMode"));
        assertEquals(0, server.player.selected);

        // shift-scroll -1 goes back from mode 1 to 0. The first line is again the cancel line.
        assertEquals("[action bar] モード変更: 【時を止める】", run("shift-scroll -1").get(1));
        assertEquals(0, server.player.m_21206_().m_41784_().m_128451_("WatchMode"));
    }

    @Test
    void modeCannotChangeWhileTimeIsStopped() {
        // The use stops time, so the shift-scroll that follows is refused and WatchMode stays 0.
        List<String> out = run("tag sakuya_user", "hold sakuya_pocket_watch", "use", "shift-scroll 1");
        assertTrue(printed(out, "時止め/遅延中はモードを変更できません！"));
        assertEquals(0, server.player.m_21205_().m_41784_().m_128451_("WatchMode"));
    }

    @Test
    void withoutShiftOrAWatchOrADeltaTheWheelSendsNothing() {
        run("tag sakuya_user", "hold sakuya_pocket_watch");
        // A positive delta moves the selection down one slot and wraps around, so plain scroll 1
        // goes from slot 0 to 8. Slot 8 holds no watch, so shift-scroll 1 is not canceled and
        // moves the selection on to 7.
        assertEquals(List.of("hotbar slot 8: empty"), run("scroll 1"));
        assertEquals(List.of("hotbar slot 7: empty"), run("shift-scroll 1"));
        run("hold sakuya_pocket_watch");
        // The watch is now in slot 7. A zero delta sends nothing and leaves both the mode and the
        // selection unchanged.
        assertEquals(List.of(), run("shift-scroll 0"));
        assertEquals(0, server.player.m_21205_().m_41784_().m_128451_("WatchMode"));
        assertEquals(7, server.player.selected);
    }
}
