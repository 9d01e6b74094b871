/*
 * Implements a charged spell item. Holding use for 60 ticks plays a client-side countdown with
 * sounds and particles, then the server side fires the spell and use is stopped; releasing earlier
 * shows an interrupted message instead. Firing sets a cooldown on this item, plays three sounds
 * and starts a background thread. That thread posts work to the server executor once a second for
 * up to ten pulses. Each pulse buffs the caster, damages and ignites nearby living entities, fires
 * a ring of shots and draws fire rings, and because the thread only sleeps and schedules, every
 * pulse body runs through the server executor.
 */
package com.example.touhoumod.item;

import com.example.touhoumod.entity.NuclearShotEntity;
import com.example.touhoumod.init.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class HellMeltdownSpellItem extends Item {

    public HellMeltdownSpellItem(Properties properties) {
        super(properties);
    }

    @Override 
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override 
    public int m_8105_(ItemStack stack) {
        // The use duration is far longer than the 60-tick charge and serves only as a baseline:
        // m_5929_ and m_5551_ subtract the remaining count from it to get elapsed ticks.
        return 72000; 
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        if (level.m_5776_()) {
            player.m_5661_(Component.m_237113_("§c[地獄極楽メルトダウン] 詠唱中..."), true);
        }
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            // Example: with 55 ticks elapsed, remainingTicks is 5; at 60 elapsed it reaches 0 and
            // the else branch fires the spell.
            int elapsedTicks = this.m_8105_(stack) - remainingUseDuration;
            int maxChargeTicks = 60; 
            int remainingTicks = maxChargeTicks - elapsedTicks;

            if (remainingTicks > 0) {
                if (level.m_5776_()) {
                    // With 60 charge ticks this fires at 60, 40 and 20 remaining, showing 3, 2
                    // and 1 seconds; the first use tick still sees all 60.
                    if (remainingTicks % 20 == 0) {
                        double secondsLeft = Math.ceil(remainingTicks / 20.0);
                        player.m_5661_(Component.m_237113_("§eメルトダウン展開まで §c" + (int) secondsLeft + " §e秒"), true);
                    }
                    // The sound keys off elapsed rather than remaining ticks, so it plays at
                    // elapsed 0, 20 and 40, once per second of charge.
                    if (elapsedTicks % 20 == 0) {
                        level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11851_, SoundSource.PLAYERS, 3.0F, 0.5F);
                    }
                    level.m_7106_(ParticleTypes.f_123756_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0.0, 0.1, 0.0);
                }
            } else {
                // Only the server casts to ServerLevel and fires the spell, since spawning
                // entities and dealing damage happen there; m_5810_ below runs on both sides.
                if (!level.m_5776_()) {
                    triggerMeltdownStart((ServerLevel) level, player);
                }
                player.m_5810_();
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        int elapsedTicks = this.m_8105_(stack) - timeLeft;
        // Elapsed below 60 means the hold was released before the spell fired. A release after
        // firing computes 60 or more and shows nothing.
        if (elapsedTicks < 60 && livingEntity instanceof Player player) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("§c詠唱が中断された！"), true);
            }
        }
    }

    private void triggerMeltdownStart(ServerLevel level, Player player) {
        // The 500-tick cooldown is keyed on this Item instance.
        player.m_36335_().m_41524_(this, 500);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.WARNING_SIREN.get(), SoundSource.PLAYERS, 5.0F, 1.0F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0F, 0.3F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 2.0F, 0.4F);

        player.m_5661_(Component.m_237113_("§4スペルカード:「地獄極楽メルトダウン」！"), false);
        startMeltdownSustainedEffect(level, player);
    }

    private void startMeltdownSustainedEffect(ServerLevel level, Player player) {
        // Ten pulses run at one-second intervals, and the loop stops early once player.m_6084_()
        // is false, checked before each pulse. Sleeping happens on this thread, while each pulse
        // body is handed to the server executor so world and entity calls run there.
        new Thread(() -> {
            try {
                for (int t = 0; t < 10 && player.m_6084_(); t++) {
                    level.m_7654_().execute(() -> {
                        // 効果範囲：半径45m
                        double radius = 45.0; 
                        
                        // Both effects last 30 ticks and are reapplied every second, about 20
                        // ticks, so each new pulse renews them before the previous ones run out.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 255, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 30, 0, false, false));
                        player.m_7311_(0);
                        
                        AABB area = player.m_20191_().m_82400_(radius);
                        
                        // The filter excludes the caster, so the pulse never damages its own user.
                        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> e != player);
                        for (LivingEntity target : targets) {
                            double distance = player.m_20270_(target);
                            // The box inflated by 45 is a cube, and this check trims it to a
                            // sphere. For example, an entity 40 blocks off on both horizontal axes
                            // is about 56.6 blocks away and is skipped.
                            if (distance <= radius) {
                                // Each target in range takes 15 damage plus m_20254_(5) on every
                                // pulse, so an entity that stays in range through all ten pulses
                                // is hit ten times.
                                target.m_6469_(level.m_269111_().m_269549_(), 15.0F); 
                                target.m_20254_(5); 
                            }
                        }

                        // 【弾幕】中心から外側へのスポーン
                        int shots = 50;
                        float speed = 1.0F;

                        for (int i = 0; i < shots; i++) {
                            // Angles step by 2π/50, about 7.2 degrees, giving an even ring of 50
                            // shots around the caster.
                            double angle = 2 * Math.PI / shots * i;
                            NuclearShotEntity shot = new NuclearShotEntity(level, player);
                            
                            // スポーン位置を少し上げる
                            shot.m_6034_(player.m_20185_(), player.m_20186_() + 0.8, player.m_20189_());
                            
                            double vx = Math.cos(angle);
                            double vz = Math.sin(angle);
                            // Y軸にランダム要素（0.6倍の広がり）
                            double vy = (Math.random() - 0.5) * 0.6; 
                            
                            // m_6686_ gets the horizontal unit direction plus vy with speed 1.0
                            // and zero spread. vy comes from Math.random and lies in [-0.3, 0.3),
                            // so shots fan slightly up and down.
                            shot.m_6686_(vx, vy, vz, speed, 0.0f);
                            level.m_7967_(shot);
                        }

                        // 【火炎パーティクル】半径45mまでのリング生成
                        for (double r = 4.0; r <= radius; r += 8.0) { // 8mごとにリング
                            // Radii run 4, 12, 20, 28, 36 and 44, because 52 exceeds 45. Each
                            // pulse therefore draws six rings of 16 points, 96 positions with two
                            // particles each.
                            int points = 16;
                            for (int i = 0; i < points; i++) {
                                // The random term adds up to 0.5 radians, so ring points do not
                                // line up from one pulse to the next.
                                double angle = 2 * Math.PI / points * i + (Math.random() * 0.5);
                                double px = player.m_20185_() + r * Math.cos(angle);
                                double pz = player.m_20189_() + r * Math.sin(angle);
                                double py = player.m_20186_();
                                // The pulse runs on the server, which sends them; a count of 0
                                // sends one particle moving at the offsets times the speed.
                                level.m_8767_(ParticleTypes.f_123756_, px, py + 0.3, pz, 0, 0.0, 0.3, 0.0, 1.0);
                                level.m_8767_(ParticleTypes.f_123744_, px, py + 0.1, pz, 0, 0.0, 0.1, 0.0, 1.0);
                            }
                        }
                    });
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the remaining pulses, and only the stack trace is printed.
                e.printStackTrace();
            }
        }).start();
    }
}
