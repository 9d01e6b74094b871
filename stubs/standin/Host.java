// Part of the stand-in game: its log for the console and the tests, and the resource look-ups the game makes.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class Host {
    /** The namespaces whose language files are read: the loaded mods'. */
    static final Set<String> NAMESPACES = new LinkedHashSet<>();
    private static final List<String> LINES = new ArrayList<>();
    private static final Map<String, Integer> PARTICLES = new TreeMap<>();

    private Host() {
    }

    public static synchronized void log(String line) {
        LINES.add(line);
    }

    public static synchronized void particle(String id) {
        PARTICLES.merge(id, 1, Integer::sum);
    }

    /** What was logged since the last call, then the particle counts. */
    public static synchronized List<String> drain() {
        List<String> lines = new ArrayList<>(LINES);
        PARTICLES.forEach((id, count) -> lines.add("particles: " + count + " " + id));
        LINES.clear();
        PARTICLES.clear();
        return lines;
    }

    /** A JSON resource, or null with the warning the game logs for a missing one. */
    public static JsonObject json(String path, String what) {
        InputStream in = Host.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            log("WARN missing " + what + ": " + path);
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean exists(String path, String what) {
        boolean found = Host.class.getClassLoader().getResource(path) != null;
        if (!found) {
            log("WARN missing " + what + ": " + path);
        }
        return found;
    }

    public static String translate(String key) {
        for (String namespace : NAMESPACES) {
            JsonObject lang = json("assets/" + namespace + "/lang/en_us.json", "language file");
            if (lang != null && lang.has(key)) {
                return lang.get(key).getAsString();
            }
        }
        log("WARN missing translation: " + key);
        return key;
    }

    /** A mod's sound must be in its sounds.json, and the files named there must exist. */
    public static void sound(ResourceLocation id) {
        // Sounds in the minecraft namespace are never checked in this stub, while the game looks
        // every sound up in the sounds.json files it has loaded.
        if (id.namespace().equals("minecraft")) {
            return;
        }
        JsonObject sounds = json("assets/" + id.namespace() + "/sounds.json", "sounds.json");
        if (sounds == null || !sounds.has(id.path())) {
            log("WARN unknown sound: " + id);
            return;
        }
        for (JsonElement name : sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds")) {
            ResourceLocation file = new ResourceLocation(name.getAsString());
            exists("assets/" + file.namespace() + "/sounds/" + file.path() + ".ogg", "sound file");
        }
    }

    public static String vec(double x, double y, double z) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
    }

    /** Where a pose puts the model's origin, its scale, and which way it turns the model's +Z. */
    public static String pose(PoseStack poseStack) {
        Matrix4f pose = poseStack.pose();
        Vector3f offset = pose.getTranslation(new Vector3f());
        Vector3f scale = pose.getScale(new Vector3f());
        Vector3f pointing = pose.transformDirection(new Vector3f(0.0F, 0.0F, 1.0F)).normalize();
        return "offset " + vec(offset.x, offset.y, offset.z) + ", scale " + vec(scale.x, scale.y, scale.z)
                + ", pointing " + vec(pointing.x, pointing.y, pointing.z);
    }
}
