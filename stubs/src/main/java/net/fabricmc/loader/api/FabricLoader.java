// Stand-in for Fabric Loader's FabricLoader: where the game directory and its config/ folder are.
// The launcher (or a test) points it at a folder before the mod starts.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("run");

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return gameDir; }
    public Path getConfigDir() { return gameDir.resolve("config"); }
    public void setGameDir(Path gameDir) { this.gameDir = gameDir; }
}
