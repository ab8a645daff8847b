package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataSerializers. */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
    };

    private EntityDataSerializers() {
    }
}
