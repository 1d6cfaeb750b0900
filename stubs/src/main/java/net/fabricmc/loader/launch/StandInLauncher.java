// Stand-in for the Fabric client launcher and the game it starts: loads the mod from
// fabric.mod.json, creates a single-player server (cheats on) with one world per shipped dimension,
// joins one operator player, and then runs 20 ticks a second, taking chat commands from standard
// input and printing what the player is told.
package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2658;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

public final class StandInLauncher {
    /** Entities farther than this from the player are not drawn. */
    private static final double RENDER_DISTANCE = 128.0;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    private final class_634 clientConnection;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private int printedMessages;

    private StandInLauncher(MinecraftServer server, class_3222 player, class_310 client) {
        this.server = server;
        this.player = player;
        this.client = client;
        this.clientConnection = new class_634(client);
    }

    /** The host's part up to the first tick, with the game directory at gameDir. */
    public static StandInLauncher start(Path gameDir) throws IOException {
        FabricLoader.getInstance().setGameDir(gameDir);
        Path root = resourceRoot();
        JsonObject mod = readJson(root.resolve("fabric.mod.json"));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String name : entrypointNames(entrypoints, "main")) newInstance(name, ModInitializer.class).onInitialize();
        for (String name : entrypointNames(entrypoints, "client")) newInstance(name, ClientModInitializer.class).onInitializeClient();

        // The biomes from data, then the server with the overworld and one world per shipped dimension.
        class_2378<class_1959> biomes = new class_2378<>(class_7924.field_41236);
        class_2378.method_10230(biomes, new class_2960("minecraft", "plains"), new class_1959(List.of()));
        for (Map.Entry<class_2960, Path> biome : dataFiles(root, "worldgen/biome").entrySet()) {
            List<class_2960> features = new ArrayList<>();
            for (JsonElement step : readJson(biome.getValue()).getAsJsonArray("features")) {
                for (JsonElement id : step.getAsJsonArray()) features.add(new class_2960(id.getAsString()));
            }
            class_2378.method_10230(biomes, biome.getKey(), new class_1959(features));
        }
        MinecraftServer server = new MinecraftServer();
        class_2248 stone = class_2246.field_10340;
        // Minecraft generates the overworld from noise settings, but here it is flat stone whose
        // top is at y 64, all in plains.
        server.addWorld(new class_3218(server, class_1937.field_25179, -64, 384, new class_2794(stone.method_9564(), 64),
                biomes.method_47983(biomes.get(new class_2960("minecraft", "plains")))));
        for (Map.Entry<class_2960, Path> dimension : dataFiles(root, "dimension").entrySet()) {
            server.addWorld(createWorld(server, root, biomes, dimension.getKey(), readJson(dimension.getValue())));
        }
        class_2170 commands = server.getCommandManager();
        CommandRegistrationCallback.EVENT.invoker().register(commands.getDispatcher(), new class_7157() {}, class_2170.class_5364.INTEGRATED);

        // One operator player joins the overworld at its spawn point, in survival mode.
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(server, overworld, "Player");
        class_2338 spawn = overworld.method_43126();
        player.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        server.method_3760().addToOperators(player.method_5667(), 4);
        server.method_3760().onPlayerConnect(player);

        // The client sees the same world and player, loads its resources and fills its tabs.
        class_310 client = new class_310(new class_3300());
        client.field_1687 = new class_638(overworld);
        client.field_1724 = new class_746(player);
        StandInLauncher launcher = new StandInLauncher(server, player, client);
        player.field_13987.setClient(packet -> {
            if (packet instanceof class_2658 payload) {
                // Payloads go straight from the server to the client's receivers, and replies go
                // straight back to the server's receiver, with no network connection between them.
                ClientPlayNetworking.receive(client, launcher.clientConnection, payload, (channel, buf) -> {
                    var receiver = ServerPlayNetworking.getGlobalReceiver(channel);
                    if (receiver != null) receiver.receive(server, player, player.field_13987, buf, (c, b) -> ServerPlayNetworking.send(player, c, b));
                });
            }
        });
        client.reloadResources();
        class_5617.class_5618 context = new class_5617.class_5618(client.method_1478());
        for (Map.Entry<class_1299<?>, class_5617<?>> entry : EntityRendererRegistry.getFactories().entrySet()) {
            launcher.renderers.put(entry.getKey(), entry.getValue().create(context));
        }
        class_7706.field_40205.method_29177();
        for (class_1761 group : class_7923.field_44687) {
            ItemGroupEvents.modifyEntriesEvent(group.getKey()).invoker().modifyEntries(new FabricItemGroupEntries(group.getDisplayItems()));
        }
        return launcher;
    }

    private static class_3218 createWorld(MinecraftServer server, Path root, class_2378<class_1959> biomes,
                                          class_2960 id, JsonObject dimension) throws IOException {
        class_2960 typeId = new class_2960(dimension.get("type").getAsString());
        JsonObject type = readJson(root.resolve("data/" + typeId.getNamespace() + "/dimension_type/" + typeId.getPath() + ".json"));
        int bottomY = type.get("min_y").getAsInt();
        JsonObject generator = dimension.getAsJsonObject("generator");
        int groundTop = 64;
        class_2248 ground = class_2246.field_10340;
        class_2960 biome = new class_2960("minecraft", "plains");
        if (generator.has("settings") && generator.get("settings").isJsonObject()) {
            JsonObject settings = generator.getAsJsonObject("settings");
            if (settings.has("layers")) {
                groundTop = bottomY - 1;
                for (JsonElement layer : settings.getAsJsonArray("layers")) {
                    // Minecraft stacks each layer's own block, but here the last layer with a
                    // known block fills the whole column, with its top at bottomY - 1 plus the
                    // summed heights; for example, min_y -64 and heights 1, 3 and 1 give a top at
                    // -60.
                    groundTop += layer.getAsJsonObject().get("height").getAsInt();
                    class_2248 block = class_7923.field_41175.get(new class_2960(layer.getAsJsonObject().get("block").getAsString()));
                    if (block != null) ground = block;
                }
            }
            if (settings.has("biome")) biome = new class_2960(settings.get("biome").getAsString());
        }
        // Only the biome field of a biome_source is read, which a fixed source has; Minecraft also
        // builds sources such as multi_noise that spread several biomes.
        if (generator.has("biome_source")) biome = new class_2960(generator.getAsJsonObject("biome_source").get("biome").getAsString());
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
        class_6880<class_1959> biomeEntry = biomes.method_47983(biomes.get(biome));
        return new class_3218(server, key, bottomY, type.get("height").getAsInt(), new class_2794(ground.method_9564(), groundTop), biomeEntry);
    }

    // ── Running ─────────────────────────────────────────────────────────────

    /** One game tick: the server tick, the client tick and one frame. */
    public void tick() {
        // Minecraft's integrated server ticks on its own thread alongside the client, but here the
        // server tick, the client tick and one frame run in turn on one thread.
        server.tickWorlds();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        client.runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        renderFrame();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Draws each entity near the player through its renderer, then the world-render callbacks. */
    @SuppressWarnings("unchecked")
    public void renderFrame() {
        class_1937 world = player.method_37908();
        if (client.field_1687.getWorld() != world) client.field_1687 = new class_638(world);
        class_4587 matrices = new class_4587();
        for (class_1297 entity : world.getEntities()) {
            class_897<class_1297> renderer = (class_897<class_1297>) renderers.get(entity.getType());
            if (renderer != null && entity.method_5858(player) < RENDER_DISTANCE * RENDER_DISTANCE) {
                renderer.render(entity, entity.method_36454(), 1.0f, matrices);
            }
        }
        class_4184 camera = new class_4184();
        // The camera sits at the standing eye height of 1.62 whatever the pose, and tickDelta is
        // always 1, since one frame is drawn per tick.
        camera.setPos(new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321()));
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            @Override public class_4184 camera() { return camera; }
            @Override public class_4587 matrixStack() { return matrices; }
            @Override public float tickDelta() { return 1.0f; }
        });
    }

    /** Runs a line as the player's chat command; returns the command's result. */
    public int runCommand(String line) {
        class_2168 source = player.getCommandSource();
        return server.getCommandManager().executeWithPrefix(source, line);
    }

    public class_897<?> getRenderer(class_1299<?> type) { return renderers.get(type); }

    /** Prints what the player was told since the last call, formatting codes removed. */
    private void printMessages() {
        List<class_1657.Message> messages = player.getMessages();
        for (; printedMessages < messages.size(); printedMessages++) {
            class_1657.Message m = messages.get(printedMessages);
            String text = m.text().getString().replaceAll("§.", "");
            System.out.println((m.actionBar() ? "[action bar] " : "[chat] ") + text);
        }
        System.out.flush();
    }

    public static void main(String[] args) throws Exception {
        StandInLauncher launcher = start(Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath());
        System.out.println("Game started; type a command (for example: abyssalraid start), or stop to quit.");
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
                // The end of input quits like "stop".
            }
            lines.add("stop");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                line = line.strip();
                if (line.isEmpty()) continue;
                if (line.equals("stop") || line.equals("/stop")) {
                    launcher.printMessages();
                    System.out.println("Stopping.");
                    return;
                }
                System.out.println("> " + line);
                launcher.runCommand(line);
            }
            launcher.tick();
            launcher.printMessages();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            // When ticks fall behind, next is not reset, so the following ticks run without
            // sleeping until they catch up; Minecraft's server instead drops the backlog once it
            // lags more than two seconds.
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
    }

    // ── Resources ───────────────────────────────────────────────────────────

    /** The class-path root that holds fabric.mod.json (a folder, or a jar opened as one). */
    private static Path resourceRoot() throws IOException {
        URL url = Thread.currentThread().getContextClassLoader().getResource("fabric.mod.json");
        if (url == null) throw new IOException("fabric.mod.json is not on the class path");
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.getFileSystem(uri);
                } catch (FileSystemNotFoundException e) {
                    FileSystems.newFileSystem(uri, Map.of());
                }
            }
            return Path.of(uri).getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** data/<ns>/<folder>/<path>.json files, keyed ns:path. */
    private static Map<class_2960, Path> dataFiles(Path root, String folder) throws IOException {
        Map<class_2960, Path> found = new java.util.TreeMap<>();
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return found;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : (Iterable<Path>) namespaces::iterator) {
                Path dir = ns.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String rel = dir.relativize(file).toString().replace('\\', '/');
                        if (rel.endsWith(".json")) {
                            found.put(new class_2960(ns.getFileName().toString().replace("/", ""), rel.substring(0, rel.length() - 5)), file);
                        }
                    }
                }
            }
        }
        return found;
    }

    private static JsonObject readJson(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static List<String> entrypointNames(JsonObject entrypoints, String kind) {
        List<String> names = new ArrayList<>();
        if (entrypoints != null && entrypoints.has(kind)) {
            JsonArray array = entrypoints.getAsJsonArray(kind);
            // An object entry's adapter key is ignored, where Fabric Loader would hand the value
            // to that language adapter.
            for (JsonElement e : array) names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
        return names;
    }

    private static <T> T newInstance(String className, Class<T> type) {
        try {
            // Fabric Loader also resolves Class::field and Class::method values; here only a class
            // with a public no-argument constructor works.
            return type.cast(Class.forName(className).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
