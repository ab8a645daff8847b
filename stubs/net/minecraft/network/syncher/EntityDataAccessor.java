package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataAccessor: the id of one synched value. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
