// The stand-in for the game itself: loads the mod, opens a world and plays the commands read from standard input.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

public final class Console {
    /** Whether tick runs at the game's pace of 20 a second; tests that wait on no clock turn it off. */
    public static boolean paced = true;
    private static final EntityType<LivingEntity> MOB = new EntityType<>(LivingEntity::new, 0.6F, 1.95F, "mob");
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final MultiBufferSource BUFFERS = new MultiBufferSource() { };
    private static final EntityRendererProvider.Context RENDER_CONTEXT = new EntityRendererProvider.Context(new ItemRenderer());
    private static final Map<EntityType<?>, EntityRenderer<Entity>> RENDERERS = new HashMap<>();

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        String id = Loader.load();
        out.println("loaded " + id + ": " + ForgeRegistries.ITEMS.entries.size() + " items, "
                + ForgeRegistries.ENTITY_TYPES.entries.size() + " entity types, "
                + ForgeRegistries.SOUND_EVENTS.entries.size() + " sounds, " + Registries.f_279569_.entries.size()
                + " creative tab, channels " + NetworkRegistry.CHANNELS.keySet());
        Loader.SUBSCRIBERS.forEach((type, bus) -> out.println("  " + type.getSimpleName() + " on the " + bus + " bus"));
        MinecraftServer server = Loader.openWorld();
        out.println("a world with you at 0 0 0 facing +Z; commands: hold, offhand, tag, summon, setblock, look, use,"
                + " release, hurt, scroll, shift-scroll, tick, status, render, tab, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) {
                run(server, line).forEach(out::println);
            }
        }
    }

    /** Runs one command line and returns what it printed. */
    public static List<String> run(MinecraftServer server, String line) {
        String[] words = line.trim().split("\\s+");
        ServerPlayer player = server.player;
        try {
            switch (words[0]) {
                case "hold", "offhand" -> player.slots[words[0].equals("hold") ? player.selected : 9] = new ItemStack(item(words[1]));
                case "tag" -> player.m_19880_().add(words[1]);
                case "summon" -> {
                    LivingEntity mob = new LivingEntity(MOB, server.level);
                    mob.m_6034_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    server.level.m_7967_(mob);
                }
                case "setblock" -> server.level.blocks.add(List.of(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                        Integer.parseInt(words[3])));
                case "look" -> {
                    player.yRot = Float.parseFloat(words[1]);
                    player.xRot = Float.parseFloat(words[2]);
                }
                case "use" -> use(player);
                case "release" -> {
                    Minecraft.m_91087_().f_91074_.sync();
                    Minecraft.m_91087_().f_91074_.m_21253_();
                    player.m_21253_();
                }
                case "hurt" -> player.m_6469_(new DamageSource("mob"), Float.parseFloat(words[1]));
                case "scroll", "shift-scroll" -> scroll(player, words[0].equals("shift-scroll"), Double.parseDouble(words[1]));
                case "tick" -> tick(server, Integer.parseInt(words[1]));
                case "status" -> status(server);
                case "render" -> render(words.length > 1 ? ItemDisplayContext.valueOf(words[1])
                        : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
                case "tab" -> tab();
                default -> Host.log("unknown command: " + words[0]);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            Host.log("not understood: " + line + " (" + e.getMessage() + ")");
        }
        // The server runs its queued tasks while it waits for the next tick.
        server.runTasks();
        return Host.drain();
    }

    private static Item item(String name) {
        // A bare name takes whichever namespace Host.NAMESPACES yields first, while the game's
        // ResourceLocation reads a bare name as minecraft.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name.contains(":") ? name : Host.NAMESPACES.iterator().next() + ":" + name));
        if (item == null) {
            throw new IllegalArgumentException("no item " + name);
        }
        return item;
    }

    /**
     * Right-click as the game does: the item's use runs on the client, then on the server, each side refusing while
     * its cooldowns hold the item; the main hand first, then the off hand when the main hand is empty or its client use
     * does not consume the click.
     */
    private static void use(ServerPlayer player) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        local.sync();
        // Only item use is tried, while the game first tries, for each hand, the entity or block
        // under the crosshair.
        for (InteractionHand hand : InteractionHand.values()) {
            if (!player.m_21120_(hand).isEmpty()) {
                InteractionResult client = use(local, hand, "client");
                use(player, hand, "server");
                if (client == InteractionResult.SUCCESS || client == InteractionResult.CONSUME) {
                    return;
                }
            }
        }
        if (player.m_21205_().isEmpty() && player.m_21206_().isEmpty()) {
            Host.log("nothing in either hand");
        }
    }

    private static InteractionResult use(Player player, InteractionHand hand, String side) {
        Item item = player.m_21120_(hand).m_41720_();
        String what = item + (hand == InteractionHand.OFF_HAND ? " in the off hand" : "") + " on the " + side;
        if (player.m_36335_().isOnCooldown(item)) {
            Host.log("refused: " + what + " is on cooldown");
            return InteractionResult.PASS;
        }
        InteractionResult result = item.m_7203_(player.m_9236_(), player, hand).result;
        Host.log("use " + what + ": " + result);
        return result;
    }

    /** The mouse wheel: unless a listener cancels it, it moves the hotbar slot, up to the one before. */
    private static void scroll(ServerPlayer player, boolean shift, double delta) {
        Screen.shiftDown = shift;
        boolean canceled = MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
        Screen.shiftDown = false;
        if (canceled) {
            Host.log("scroll canceled");
        } else if (delta != 0.0) {
            // Any nonzero delta moves exactly one slot, while the game adds scroll amounts up and
            // moves only once a whole step has built up.
            player.selected = Math.floorMod(player.selected - (int) Math.signum(delta), 9);
            Host.log("hotbar slot " + player.selected + ": " + player.m_21205_());
        }
    }

    private static void tick(MinecraftServer server, int ticks) {
        long next = System.nanoTime();
        for (int i = 0; i < ticks; i++) {
            // Server and client tick one after the other on this thread, while in the game the
            // integrated server ticks on its own thread.
            server.tick();
            Minecraft.m_91087_().tick();
            next += 50_000_000L;
            while (paced && next - System.nanoTime() > 0) {
                LockSupport.parkNanos(next - System.nanoTime());
            }
        }
    }

    private static void status(MinecraftServer server) {
        for (Entity entity : server.level.entities) {
            StringBuilder line = new StringBuilder(entity + " at " + Host.vec(entity.x, entity.y, entity.z) + " motion " + entity.motion);
            if (entity instanceof LivingEntity living) {
                line.append(", health ").append(living.health).append(", effects ").append(living.effects.values())
                        .append(", fire ").append(living.fireTicks);
            }
            if (entity instanceof Player p) {
                line.append(", tags ").append(p.m_19880_()).append(", data ").append(p.getPersistentData())
                        .append(", slot ").append(p.selected).append(" holding ").append(p.m_21205_())
                        .append(", off hand ").append(p.m_21206_()).append(", cooldowns ").append(p.m_36335_())
                        .append(", using ").append(p.m_6117_() ? p.m_21211_() + " (" + p.useRemaining + " ticks left)" : "nothing");
            }
            Host.log(line.toString());
        }
    }

    /** Draws the client's copy of every entity through the renderer its mod registered, then the held item. */
    @SuppressWarnings("unchecked")
    private static void render(ItemDisplayContext context) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        for (Entity entity : player.m_9236_().entities) {
            EntityRendererProvider<?> provider = Loader.RENDERERS.get(entity.type);
            if (provider == null) {
                continue;
            }
            if (!entity.m_6783_(Math.pow(entity.m_20270_(player), 2))) {
                Host.log(entity + " is too far to draw");
                continue;
            }
            EntityRenderer<Entity> renderer = RENDERERS.computeIfAbsent(entity.type,
                    type -> (EntityRenderer<Entity>) provider.m_174009_(RENDER_CONTEXT));
            Host.log(entity + " at " + Host.vec(entity.x, entity.y, entity.z) + " drawn by " + renderer.getClass().getSimpleName() + ":");
            // The partial tick is fixed at 1 and the light at full brightness, where the game
            // passes the frame's fraction of a tick and the light at the entity.
            renderer.m_7392_(entity, entity.yRot, 1.0F, new PoseStack(), BUFFERS, FULL_BRIGHT);
        }
        ItemStack held = player.m_21205_();
        if (!held.isEmpty()) {
            Host.log("held " + held.m_41720_() + " in " + context + ":");
            RENDER_CONTEXT.m_174025_().m_269128_(held, context, FULL_BRIGHT, OverlayTexture.f_118083_, new PoseStack(), BUFFERS,
                    player.m_9236_(), 0);
        }
    }

    private static void tab() {
        for (CreativeModeTab tab : Registries.f_279569_.entries.values()) {
            Host.log("tab " + tab.title().getString() + ", icon " + tab.icon());
            for (Item item : tab.items()) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                Host.log("  " + id + " " + Component.m_237115_("item." + id.namespace() + "." + id.path()).getString());
            }
        }
    }
}
