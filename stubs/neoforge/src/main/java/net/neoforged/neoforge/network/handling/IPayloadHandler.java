// Stand-in for NeoForge 21.1 / FML: only the members that the mod and the stand-in host call.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
