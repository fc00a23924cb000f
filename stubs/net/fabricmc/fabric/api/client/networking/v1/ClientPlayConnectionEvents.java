// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;
/**
 * Takes untyped handlers and lacks Fabric's INIT event.
 */
public class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();
    public static final Event<Disconnect> DISCONNECT = new Event<>();
    public interface Join { void onPlayReady(Object handler, Object sender, Minecraft client); }
    public interface Disconnect { void onPlayDisconnect(Object handler, Minecraft client); }
}
