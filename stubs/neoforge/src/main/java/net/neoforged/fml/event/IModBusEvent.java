// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.fml.event;

/**
 * Marks the events that are posted on a mod's own bus, never on the game bus.
 */
public interface IModBusEvent {
}
