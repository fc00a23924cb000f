// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;
import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
public class FabricLoader {
    private static final FabricLoader INSTANCE = new Gson().fromJson(new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json")), FabricLoader.class);
    private String id, version;
    private Map<String, List<String>> entrypoints;
    public static FabricLoader getInstance() { return INSTANCE; }
    /**
     * A fixed relative path, unlike Fabric's game-folder config directory.
     */
    public Path getConfigDir() { return Path.of("run/config"); }
    public Optional<ModContainer> getModContainer(String id) { return id.equals(this.id) ? Optional.of(() -> () -> () -> version) : Optional.empty(); }
    /**
     * An unknown key throws here; Fabric returns an empty list.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) { return entrypoints.get(key).stream().map(name -> { try { return type.cast(Class.forName(name).getConstructor().newInstance()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); } }).toList(); }
    public interface ModContainer { ModMetadata getMetadata(); }
    public interface ModMetadata { Version getVersion(); }
    public interface Version { String getFriendlyString(); }
}
