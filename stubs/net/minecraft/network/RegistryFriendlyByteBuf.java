package net.minecraft.network;

/** Stand-in for Minecraft's RegistryFriendlyByteBuf; the payloads the mod sends carry no data, so it holds none. */
public class RegistryFriendlyByteBuf {
}
