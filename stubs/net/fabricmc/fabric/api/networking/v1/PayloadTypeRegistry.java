// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;
import java.util.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
public class PayloadTypeRegistry {
    public static final Map<String, StreamCodec> CODECS = new HashMap<>();
    public static PayloadTypeRegistry clientboundPlay() { return new PayloadTypeRegistry(); }
    /**
     * Overwrites repeated ids; Fabric throws on duplicates.
     */
    public void register(CustomPacketPayload.Type<?> type, StreamCodec<?, ?> codec) { CODECS.put(type.id().toString(), codec); }
}
