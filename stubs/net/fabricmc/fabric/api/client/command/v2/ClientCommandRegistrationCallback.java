// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.command.v2;
import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.event.*;
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>();
    /**
     * Fabric types registryAccess as CommandBuildContext.
     */
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
