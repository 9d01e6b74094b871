/*
 * Implements a second charged spell with the same 60-tick hold, countdown and client-side effects
 * as the meltdown item, but with no message on early release. Once charged, the server side sets a
 * 600-tick cooldown, plays a sound and starts a background thread that posts up to ten waves, one
 * per second, to the server executor. Each wave calls the static executeFusionWave, which spawns
 * eight large red cores and 320 small blue bullets around the caster. A growing angular offset,
 * derived from the wave index, rotates each wave relative to the last.
 */
package com.example.touhoumod.item;

import com.example.touhoumod.entity.GiantRedNuclearShotEntity;
import com.example.touhoumod.entity.SmallBlueBulletEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class NuclearFusionSpellItem extends Item {
    public NuclearFusionSpellItem(Properties properties) { super(properties); }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    /**
     * 72000 is only the baseline the tick handler subtracts from to count elapsed charge ticks.
     */
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        if (level.m_5776_()) player.m_5661_(Component.m_237113_("§9[核熱「ニュークリアフュージョン」] 詠唱中..."), true);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            int elapsedTicks = this.m_8105_(stack) - remainingUseDuration;
            int maxChargeTicks = 60;
            int remainingTicks = maxChargeTicks - elapsedTicks;

            if (remainingTicks > 0) {
                if (level.m_5776_()) {
                    // Countdown appears at 60, 40 and 20 remaining ticks, showing 3, 2 and 1 seconds.
                    if (remainingTicks % 20 == 0) {
                        double secondsLeft = Math.ceil(remainingTicks / 20.0);
                        player.m_5661_(Component.m_237113_("§bフュージョン展開まで §9" + (int) secondsLeft + " §b秒"), true);
                    }
                    // The charge sound keys off elapsed ticks, so it plays at 0, 20 and 40
                    // elapsed.
                    if (elapsedTicks % 20 == 0) {
                        level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11737_, SoundSource.PLAYERS, 2.0F, 1.5F);
                    }
                    level.m_7106_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0.0, 0.1, 0.0);
                }
            } else {
                // Only the server starts the waves, while m_5810_ runs on both sides.
                if (!level.m_5776_()) startContinuousFusion(level, player, stack);
                player.m_5810_();
            }
        }
    }

    private void startContinuousFusion(Level level, Player player, ItemStack stack) {
        player.m_36335_().m_41524_(this, 600); 
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 3.0F, 1.0F);
        player.m_5661_(Component.m_237113_("§4スペルカード;核熱「ニュークリアフュージョン」"), false);

        new Thread(() -> {
            try {
                // The loop stops early once player.m_6084_() is false or the level is client side.
                // The sleep stays on this thread, and each wave runs through the server executor.
                for (int wave = 0; wave < 10 && player.m_6084_() && !level.m_5776_(); wave++) {
                    // A fresh final local per iteration lets the lambda capture it. Each wave
                    // turns the pattern 0.25 radians further: wave 3 uses 0.75 and wave 9 uses
                    // 2.25.
                    final double rotationOffset = wave * 0.25; 
                    level.m_7654_().execute(() -> executeFusionWave(level, player, rotationOffset));
                    Thread.sleep(1000); 
                }
            } catch (InterruptedException e) { e.printStackTrace(); }
        }).start();
    }

    public static void executeFusionWave(Level level, Player player, double rotationOffset) {
        // --- 【核】の生成: 8つ生成して外側へ飛ばす ---
        int redCount = 8;
        for (int i = 0; i < redCount; i++) {
            // Cores sit 45 degrees apart on a 5-block circle 1.5 above the feet, so the first core
            // of wave 0 starts at x+5, z+0.
            double angle = 2 * Math.PI / redCount * i + rotationOffset;
            double radius = 5.0; 
            
            double px = player.m_20185_() + radius * Math.cos(angle);
            double pz = player.m_20189_() + radius * Math.sin(angle);
            double py = player.m_20186_() + 1.5;

            GiantRedNuclearShotEntity redCore = new GiantRedNuclearShotEntity(level, player);
            redCore.m_6034_(px, py, pz);
            
            double speed = 0.4; // 巨大な核を飛ばすための初速
            // The direction is cos and sin times 0.4 with a small 0.05 upward tilt, passed with
            // speed 0.5 and no spread.
            redCore.m_6686_(Math.cos(angle) * speed, 0.05, Math.sin(angle) * speed, 0.5F, 0.0F);
            level.m_7967_(redCore);
        }

        // --- 青色弾の弾幕生成 ---
        int blueCount = 320; 
        for (int i = 0; i < blueCount; i++) {
            // The 320 bullets step by 2π/320, about 1.125 degrees, forming a near-solid ring.
            double angle = 2 * Math.PI / blueCount * i + rotationOffset; 
            // Spawn height varies from 0.7 to 1.7 above the feet, drawn from the player's random
            // source.
            double py = player.m_20186_() + 1.2 + (player.m_217043_().m_188500_() - 0.5) * 1.0;

            SmallBlueBulletEntity blueBullet = new SmallBlueBulletEntity(level, player);
            blueBullet.m_6034_(player.m_20185_(), py, player.m_20189_()); 

            // Speed lies in [1.2, 2.0) and vy in [-0.15, 0.15), so bullets at neighbouring angles
            // spread out radially and slightly vertically.
            float speed = 1.2F + (float)(player.m_217043_().m_188500_() * 0.8);
            double vx = Math.cos(angle) * speed;
            double vz = Math.sin(angle) * speed;
            double vy = (player.m_217043_().m_188500_() - 0.5) * 0.3; 
            
            // 発射後、移動量を直接上書きする
            blueBullet.m_6686_(vx, vy, vz, speed, 0.0F);
            // Setting the velocity again after m_6686_ makes the final motion exactly (vx, vy,
            // vz), with its random speed built in.
            blueBullet.m_20334_(vx, vy, vz);
            
            level.m_7967_(blueBullet);
        }

        // 轟音の発射
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 2.0F, 0.4F);
    }
}
