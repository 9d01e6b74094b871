// The stand-in's mod loader: loads the mod as Forge does, and opens worlds for the console and the tests.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    /** Each entity type's renderer provider, as the client registered it. */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    /** Each event subscriber class, and the bus it is on. */
    public static final Map<Class<?>, Mod.EventBusSubscriber.Bus> SUBSCRIBERS = new LinkedHashMap<>();
    private static String modId;

    private Loader() {
    }

    /** Loads the mod once, and returns its id. */
    public static synchronized String load() throws IOException, URISyntaxException, ReflectiveOperationException {
        if (modId != null) {
            return modId;
        }
        Path toml = Path.of(Loader.class.getClassLoader().getResource("META-INF/mods.toml").toURI());
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Iterator<Path> it = files.filter(file -> file.toString().endsWith(".class")).iterator(); it.hasNext(); ) {
                String name = root.relativize(it.next()).toString().replace(root.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Loader.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class beside " + toml));
        String id = modClass.getAnnotation(Mod.class).value();
        if (!Files.readString(toml).contains("modId=\"" + id + "\"")) {
            throw new IllegalStateException("mods.toml names no mod " + id);
        }
        Host.NAMESPACES.add(id);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge picks a mod's subscribers by the modid in the annotation and registers them
            // for the running side; this stub instead takes classes under the @Mod class's package
            // and registers only those whose dists include the client.
            if (subscriber != null && c.getPackageName().startsWith(modClass.getPackageName())
                    && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                SUBSCRIBERS.put(c, subscriber.bus());
            }
        }
        // Items come before the creative tab, whose contents name them.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES,
                ForgeRegistries.ITEMS, Registries.f_279569_)) {
            // Forge posts a RegisterEvent for every registry; this stub posts one only for the
            // four listed.
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        RENDERERS.putAll(renderers.providers);
        modId = id;
        return id;
    }

    /** A new world with one player at 0 0 0 facing +Z, and the client of single-player playing it. */
    public static MinecraftServer openWorld() {
        MinecraftServer server = new MinecraftServer();
        new Minecraft(server);
        Host.drain();
        return server;
    }
}
