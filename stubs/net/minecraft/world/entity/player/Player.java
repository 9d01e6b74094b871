// Stand-in for the game's Player: cooldowns, stats, messages, and the tick events Forge posts around its tick.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import standin.Host;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>(null, 0.6F, 1.8F, "player");

    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(TYPE, level);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public double m_20188_() {
        // The height is fixed at standing height, whereas the game lowers it when crouching or
        // swimming.
        return y + 1.62;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Printed as the chat and action bar show it, without the formatting codes.
        Host.log((actionBar ? "[action bar] " : "[chat] ") + message.getString().replaceAll("§.", ""));
    }

    public void m_213846_(Component message) {
        m_5661_(message, false);
    }
}
