/*
 * Implements a single-stack watch that toggles a time-stop or time-slow state on the player. Use
 * works only from the main hand, only for players with the sakuya_user tag, and only while the
 * SakuyaCooldown value in the player's persistent data is not positive. The chosen mode lives in
 * the stack's WatchMode tag and changes through switchMode, which refuses while a state is active.
 * Active flags, remaining ticks, the wave request and the cooldown all sit in player data. Using
 * the watch with no flag set starts the current mode, and using it again calls resumeTime, which
 * clears the state and sets the 680-tick cooldown.
 */
package com.example.touhoumod.item;

import com.example.touhoumod.init.ModSounds;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SakuyaPocketWatchItem extends Item {

    public static final int MODE_STOP = 0;
    public static final int MODE_SLOW = 1;
    
    public static final int MAX_TIME_TICKS = 360; // 18秒の効果時間
    /**
     * 680 ticks is 34 seconds; in this class only resumeTime sets it.
     */
    public static final int COOLDOWN_TICKS = 680;

    public SakuyaPocketWatchItem(Properties properties) {
        // m_41487_(1) limits the stack to one, so each WatchMode tag belongs to a single watch.
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (hand == InteractionHand.OFF_HAND) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!player.m_19880_().contains("sakuya_user")) {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§c咲夜の能力を使用する権限がありません！(要: sakuya_userタグ)"));
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        CompoundTag playerNbt = player.getPersistentData();
        // Cooldown and state are read from player data rather than the stack, so they apply
        // whichever watch the player holds.
        int cd = playerNbt.m_128451_("SakuyaCooldown");
        if (cd > 0) {
            if (!level.f_46443_) {
                // Integer division plus one rounds up for display: 680 ticks shows 35 and 25 ticks
                // shows 2.
                int sec = (cd / 20) + 1;
                player.m_5661_(Component.m_237113_("§c再使用まであと " + sec + " 秒お待ちください"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        boolean isStopped = playerNbt.m_128471_("SakuyaTimeStopped");
        boolean isSlowed = playerNbt.m_128471_("SakuyaTimeSlowed");

        // With neither flag set, this use starts a state. Otherwise the same action ends whichever
        // state, stop or slow, is active.
        if (!isStopped && !isSlowed) {
            CompoundTag itemNbt = stack.m_41784_();
            // A stack with no WatchMode tag reads 0, so a new watch starts in stop mode.
            int currentMode = itemNbt.m_128451_("WatchMode");
            
            // 効果時間をセット
            playerNbt.m_128405_("SakuyaTimeTicks", MAX_TIME_TICKS);
            playerNbt.m_128379_("SakuyaNeedWave", true);

            if (currentMode == MODE_STOP) {
                playerNbt.m_128379_("SakuyaTimeStopped", true);
                player.m_5661_(Component.m_237113_("§b「世界よ、止まれ！」"), true);
            } else if (currentMode == MODE_SLOW) {
                playerNbt.m_128379_("SakuyaTimeSlowed", true);
                player.m_5661_(Component.m_237113_("§e「時は緩やかに流れる…」"), true);
                
                // Slow effects touch other entities, so only the server applies them; the mode
                // flag itself is written on both sides.
                if (!level.f_46443_) {
                    applySlowEffects(player);
                }
            }
        } else {
            resumeTime(player);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    public static void applySlowEffects(Player player) {
        Level level = player.m_9236_();
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.TIMESTOP_TICK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // Targets are every other living entity in a box inflated by 25 blocks. There is no
        // distance trim, so the corners of the cube count too.
        AABB area = player.m_20191_().m_82400_(25.0); 
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> e != player);

        for (LivingEntity target : targets) {
            // Both effects last 100 ticks, shorter than the 360-tick state, and this class applies
            // them only when a slow state starts.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 5, false, true));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 4, false, true));
        }
    }

    public static void resumeTime(Player player) {
        CompoundTag playerNbt = player.getPersistentData();
        playerNbt.m_128379_("SakuyaTimeStopped", false);
        playerNbt.m_128379_("SakuyaTimeSlowed", false);
        playerNbt.m_128405_("SakuyaTimeTicks", 0);
        // With both flags false, the next use would start a state again, but the cooldown set
        // below blocks it while positive.
        playerNbt.m_128379_("SakuyaNeedWave", false);
        
        // 解除時にクールダウンをセット
        playerNbt.m_128405_("SakuyaCooldown", COOLDOWN_TICKS);
        
        player.m_5661_(Component.m_237113_("§a「時は動き出す…」"), true);
    }

    public void switchMode(ItemStack stack, Player player, int dir) {
        CompoundTag playerNbt = player.getPersistentData();
        // Refuses while either flag is set and leaves WatchMode untouched.
        if (playerNbt.m_128471_("SakuyaTimeStopped") || playerNbt.m_128471_("SakuyaTimeSlowed")) {
            player.m_5661_(Component.m_237113_("§c時止め/遅延中はモードを変更できません！"), true);
            return;
        }

        CompoundTag nbt = stack.m_41784_();
        int currentMode = nbt.m_128451_("WatchMode");
        // Any mode other than MODE_STOP, including unexpected values, becomes MODE_STOP, so one
        // call returns the watch to the two known modes.
        int newMode = (currentMode == MODE_STOP) ? MODE_SLOW : MODE_STOP;
        nbt.m_128405_("WatchMode", newMode);
        
        String modeName = (newMode == MODE_STOP) ? "§b【時を止める】" : "§e【時を遅らせる】";
        player.m_5661_(Component.m_237113_("モード変更: " + modeName), true);
    }
}
