/*
 * Describes the custom payload bibleverse:presence that a Paper-side plugin sends. Its codec
 * writes and reads one four-byte int, protocolVersion, and TYPE and CODEC are the pair to
 * register. The plugin must write the same int in the same order for decoding to line up.
 */
package com.talvero.bibleverselocal.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent by the Paper server version's plugin, which writes the same int. */
public record PaperPresencePayload(int protocolVersion) implements CustomPacketPayload {
    public static final Type<PaperPresencePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("bibleverse", "presence"));
    public static final StreamCodec<ByteBuf, PaperPresencePayload> CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeInt(payload.protocolVersion()), buf -> new PaperPresencePayload(buf.readInt()));

    @Override public Type<PaperPresencePayload> type() { return TYPE; }
}
