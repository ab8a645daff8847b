package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker (frame timing); the mod does not read it. */
public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
