// Stand-in for the game's Stat: one statistic, such as one item's uses.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
