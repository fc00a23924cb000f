// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;
import io.netty.buffer.*;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;
public class ClientPlayNetworking {
    private static final Map<String, PlayPayloadHandler> RECEIVERS = new HashMap<>();
    /**
     * Replaces an earlier handler; Fabric keeps it and returns false.
     */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { RECEIVERS.put(type.id().toString(), handler); }
    public static void receive(String id, ByteBuf body) { RECEIVERS.get(id).receive(PayloadTypeRegistry.CODECS.get(id).decode(body), Minecraft::getInstance); }
    public interface PlayPayloadHandler<T> { void receive(T payload, Context context); }
    public interface Context { Minecraft client(); }
}
