// Stand-in for the game's BlockHitResult: the point on a block's face that a path hits.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location) {
        super(location);
    }
}
