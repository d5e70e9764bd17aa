// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
