/*
 * A GeckoLib-rendered item usable only by players tagged "okuu_user". Starting use fires one
 * NuclearShotEntity on the server and puts the player into a bow-style hold. While the item is
 * held, each use tick counts up to a 300-tick charge and shows a countdown and particles on the
 * client. At full charge, the server runs the blast: damage and knockback within 30 blocks, five
 * rings of sixteen shots, and rings of ground particles. The use is then ended. Releasing before
 * full charge only shows a message on the server side. Rendering goes through a
 * ControlRodItemRenderer that is created on first request.
 */
package com.example.touhoumod.item;

import com.example.touhoumod.client.render.ControlRodItemRenderer;
import com.example.touhoumod.entity.NuclearShotEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ControlRodItem extends Item implements GeoItem {

    /**
     * Holds GeckoLib's per-instance animation state; getAnimatableInstanceCache returns it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ControlRodItem(Properties properties) {
        // Registering as a synced animatable in the constructor ties GeckoLib animation syncing to
        // this single item instance.
        super(properties);
        // GeckoLib 必須処理
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // --- アイテムの挙動ロジック ---

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW; // 弓のように引き絞るアニメーション
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // This is far longer than the 300-tick charge, so the hold never times out before the
        // blast fires.
        return 72000; // 長押し
    }

    /**
     * 【発射処理（普通の通常弾）】
     * 右クリックを押したフレームで、通常の核融合（NuclearShotEntity）を1発発射する
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand handIn) {
        // This is the stack in the hand that was used, and it is the same stack returned in both
        // results below.
        ItemStack itemstack = player.m_21120_(handIn);

        // --- 権限チェック: okuu_user タグがなければ使用不可 ---
        if (!player.m_19880_().contains("okuu_user")) {
            // The message is shown only on the client, so the player sees it once instead of once
            // per side. The second argument true shows it above the hotbar.
            if (level.m_5776_()) {
                player.m_5661_(Component.m_237113_("§cこのアイテムを使う権限がない！ (要: okuu_userタグ)"), true);
            }
            // Returns before startUsingItem, so the charge loop in m_5929_ never starts for an
            // untagged player.
            return InteractionResultHolder.m_19098_(itemstack);
        }

        // The projectile is only spawned on the server; clients learn about it through normal
        // entity syncing.
        if (!level.m_5776_()) {
            // 通常の高速・エネルギー弾 (NuclearShotEntity)
            NuclearShotEntity projectile = new NuclearShotEntity(level, player);
            // 速度 1.5 で発射
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            // The player's pitch and yaw set the shot's direction.
            level.m_7967_(projectile);
        }
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
            SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 1.0F);
        // Starting the use makes the game call m_5929_ every tick while the button is held.
        // Without this call, the charge never happens.
        player.m_6672_(handIn);

        return InteractionResultHolder.m_19096_(itemstack);
    }

    /**
     * 【長押し中】
     * 300ティック(15秒)チャージしきったら極大核融合を発動する
     */
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            // useTime counts ticks held. For example, a remainingUseDuration of 71900 gives 72000
            // - 71900 = 100 ticks held, which leaves 300 - 100 = 200 charge ticks.
            int useTime = this.m_8105_(stack) - remainingUseDuration;
            int maxChargeTime = 300; // 15秒チャージ

            int remainingChargeTicks = maxChargeTime - useTime;

            // For example, 200 remaining charge ticks is divisible by 5, so the client shows
            // ceil(200 / 20) = 10 seconds.
            if (remainingChargeTicks > 0) {
                // 残り秒数表示 (5ティックに1回更新)
                if (level.m_5776_() && remainingChargeTicks % 5 == 0) {
                    // 残り秒数 (300 -> 15.0, 299 -> 15.0 ... 100 -> 5.0, 10 -> 0.5, 9 -> 0.45)
                    // 秒に直して小数点以下を繰り上げて整数に (例: 0.5秒 -> 1秒、0.45秒 -> 1秒、1.0秒 -> 1秒)
                    double remainingSeconds = Math.ceil(remainingChargeTicks / 20.0);
                    
                    player.m_5661_(
                            Component.m_237113_("§e核融合チャージ中... 残り §c" + (int)remainingSeconds + " §e秒"),
                            true
                    );
                }
                
                // 溜まっている時にパーティクルでゾクゾク感を演出
                if (level.m_5776_() && useTime % 10 == 0) {
                    level.m_7106_(
                            ParticleTypes.f_123744_,
                            player.m_20185_(),
                            player.m_20186_() + 1.0,
                            player.m_20189_(),
                            0.0,
                            0.1,
                            0.0
                    );
                    level.m_7106_(
                            ParticleTypes.f_123760_,
                            player.m_20185_(),
                            player.m_20186_() + 0.5,
                            player.m_20189_(),
                            (Math.random() - 0.5) * 2,
                            0.5,
                            (Math.random() - 0.5) * 2
                    );
                }
            } else {
                // 【チャージ時間完了】
                if (!level.m_5776_()) {
                    // チャージ完了時に核弾を放射状にばらまく
                    triggerUltimateNuclearBlast((ServerLevel) level, player);
                }
                // Ending the use stops further use ticks, so the blast fires only once per hold.
                player.m_5810_();
            }
        }
    }

    /**
     * 【チャージ途中で右クリックを離した時】
     * (発射処理がないので、ここでは中断メッセージを出すくらい)
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        // For example, a timeLeft of 71800 gives a useTime of 200. That is below 300, so the
        // interruption message is sent.
        int useTime = this.m_8105_(stack) - timeLeft;
        if (useTime < 300 && !level.m_5776_() && livingEntity instanceof Player player) {
            player.m_5661_(Component.m_237113_("§cチャージが中断された！"), true);
        }
    }

    // --- 破壊ロジック ---

    private void triggerUltimateNuclearBlast(ServerLevel level, Player player) {
        // 効果音を鳴らして盛り上げる
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
            SoundEvents.f_11913_, SoundSource.PLAYERS, 3.0F, 0.5F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
            SoundEvents.f_12090_, SoundSource.PLAYERS, 2.0F, 0.5F);

        // 半径30ブロック以内の敵に超特大ダメージ
        double hitRadius = 30;
        // Growing the player's box by 30 in every direction gives a cube. The distance check below
        // trims the hits to targets within 30 blocks of the player.
        AABB area = player.m_20191_().m_82400_(hitRadius);
        
        // The filter removes only the user, so every other living entity in the cube, including
        // other players, is collected.
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area, entity -> entity != player);
        for (LivingEntity target : entities) {
            // Targets are never the player, but one at the same position has a distance of 0 and no
            // direction, so it is only thrown up.
            double dist = player.m_20270_(target);
            if (dist <= hitRadius) { 
                // プレイヤー攻撃のダメージソースで威力40
                target.m_6469_(level.m_269111_().m_269075_(player), 40.0F);
                double dx = target.m_20185_() - player.m_20185_();
                double dz = target.m_20189_() - player.m_20189_();
                // ノックバックで大きく吹き飛ばす
                target.m_5997_(dist > 0 ? dx / dist * 3.0 : 0.0, 1.0, dist > 0 ? dz / dist * 3.0 : 0.0);
            }
        }

        // false sends this to chat rather than the action bar.
        player.m_5661_(Component.m_237113_("§4【極大核融合・弾幕展開！！】"), false);

        int rings = 5; // 波紋の数
        int bullets = 16; // 1周あたりの弾数
        
        // Ring speeds are 0.8 + r * 0.2, giving 1.0, 1.2, 1.4, 1.6 and 1.8. That is 5 * 16 = 80
        // shots in total.
        for (int r = 1; r <= rings; r++) {
            float ringSpeed = 0.8F + r * 0.2F; // 輪ごとに速度変化
            for (int i = 0; i < bullets; i++) {
                // With 16 bullets, shots are spaced 2π/16, which is 22.5 degrees apart.
                double angle = 2 * Math.PI / bullets * i;
                NuclearShotEntity shot = new NuclearShotEntity(level, player);
                // Every shot starts 0.5 above the player's feet, overriding the position set by
                // the constructor.
                shot.m_6034_(player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_());
                
                // 角度を指定して放射状に飛ばし、地面を流れるようにする
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                // The y component of 0.1 tilts each shot slightly upward from the horizontal.
                shot.m_6686_(dx, 0.1, dz, ringSpeed, 0.0F); // 拡散なし
                level.m_7967_(shot);
            }
        }
        
        // --- 地面を焼き尽くす演出 ---
        
        for(double dist = 2; dist <= hitRadius; dist += 1.5) {
            // dist runs 2, 3.5, … 29, which makes 19 rings. The point count grows with the radius:
            // (int)(2 * 5) = 10 points on the first ring and (int)(29 * 5) = 145 on the last.
            int points = (int)(dist * 5);
            for(int a = 0; a < points; a++) {
                 // Points are spread evenly around each ring, so larger rings keep roughly the
                 // same spacing between particles.
                 double ang = 2 * Math.PI / points * a;
                 double targetX = player.m_20185_() + dist * Math.cos(ang);
                 double targetZ = player.m_20189_() + dist * Math.sin(ang);
                 double targetY = player.m_20186_(); // プレイヤーの足元の高さ
                 
                 // 地面からパーティクルを噴き出す
                 // The blast runs on the server, which sends them; a count of 0 sends one particle
                 // moving at the offsets times the speed.
                 level.m_8767_(ParticleTypes.f_123813_, targetX, targetY+0.2, targetZ, 0, 0, 0.1, 0, 1.0);
                 level.m_8767_(ParticleTypes.f_123777_, targetX, targetY+0.5, targetZ, 0, 0, 0.2, 0, 1.0);
                 // The first radius past 10 is 11, so the outer 13 rings, from 11 to 29, get the
                 // third particle.
                 if(dist > 10) { // 遠くは追加のパーティクル
                    level.m_8767_(ParticleTypes.f_123744_, targetX, targetY+0.2, targetZ, 0, 0, 0.1, 0, 1.0);
                 }
            }
        }
    }

    // --- GeckoLib機能 ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // アニメーションコントローラーなし
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Always returns the same cache built at construction.
        return this.cache;
    }

    // --- 自作レンダラーを装着するための処理 ---
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer field lives in this one extensions object. It is created on the first
        // getCustomRenderer call and reused after that.
        consumer.accept(new IClientItemExtensions() {
            private ControlRodItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new ControlRodItemRenderer();
                }
                return this.renderer;
            }
        });
    }
}
