// Stand-in for GeckoLib's SingletonGeoAnimatable: one animatable shared by every stack of an item.
package software.bernie.geckolib.animatable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    Set<GeoAnimatable> SYNCED = new CopyOnWriteArraySet<>();

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED.add(animatable);
    }
}
