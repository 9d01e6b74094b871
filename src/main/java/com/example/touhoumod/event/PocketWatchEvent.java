package com.example.touhoumod.event;

import com.example.touhoumod.init.ModSounds;
import com.example.touhoumod.item.SakuyaPocketWatchItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs the pocket watch's timers once per player tick, on each side's player, as each holds its own
 * persistent data: the cooldown, the length of a time stop or slow, and the wave sound that starting
 * one asks for.
 */
@Mod.EventBusSubscriber(modid = "touhoumod")
public class PocketWatchEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Only the END phase counts, so each timer falls once per tick; counting START as well
        // would halve every length.
        if (event.phase != TickEvent.Phase.END) return;

        CompoundTag data = player.getPersistentData();

        // The cooldown counts down first, so the 680 that resumeTime sets below is still whole
        // when the tick ends.
        int cooldown = data.m_128451_("SakuyaCooldown");
        if (cooldown > 0) {
            data.m_128405_("SakuyaCooldown", cooldown - 1);
        }

        // The flag is cleared first, so each request plays the sound only once.
        if (data.m_128471_("SakuyaNeedWave")) {
            data.m_128379_("SakuyaNeedWave", false);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.TIMESTOP_TICK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // The count falls only while time is stopped or slowed, and resumeTime runs on the first
        // tick it reaches zero or below.
        if (data.m_128471_("SakuyaTimeStopped") || data.m_128471_("SakuyaTimeSlowed")) {
            int ticks = data.m_128451_("SakuyaTimeTicks") - 1;
            data.m_128405_("SakuyaTimeTicks", ticks);
            // 360 ticks after the watch was used, time moves again.
            if (ticks <= 0) {
                SakuyaPocketWatchItem.resumeTime(player);
            }
        }
    }
}
