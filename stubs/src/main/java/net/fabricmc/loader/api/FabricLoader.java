// Stand-in for Fabric Loader's FabricLoader: the game directory's config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The game directory's config/ folder. */
    Path getConfigDir();
}
