// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.command.v2;
import com.mojang.brigadier.builder.*;
public class ClientCommands {
    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) { return new LiteralArgumentBuilder<>(name); }
}
