// Stand-in for the game's LivingEntity: health, effects, fire, hands and item use.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import standin.Host;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    /** Hotbar slots 0 to 8, then the off hand. */
    public final ItemStack[] slots = new ItemStack[10];
    public int selected;
    public int useRemaining;
    private ItemStack useItem = ItemStack.f_41583_;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Effects only count down and drop, with none acting on the entity as in the game.
        effects.values().removeIf(effect -> --effect.duration <= 0);
        if (m_6117_()) {
            useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useRemaining);
            // Use never finishes at zero, whereas the game completes items not used on release.
            useRemaining--;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only LivingHurtEvent is posted, with no armour, resistance or hurt cooldown, unlike the
        // game.
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this))) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        Host.log(this + " took " + amount + " (" + source.name + "), health " + health);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return slots[hand == InteractionHand.MAIN_HAND ? selected : 9];
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.isEmpty() && !m_6117_()) {
            useItem = stack;
            useRemaining = stack.m_41720_().m_8105_(stack);
        }
    }

    public boolean m_6117_() {
        return !useItem.isEmpty();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useRemaining = 0;
    }

    public void m_21253_() {
        if (m_6117_()) {
            useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useRemaining);
        }
        m_5810_();
    }
}
