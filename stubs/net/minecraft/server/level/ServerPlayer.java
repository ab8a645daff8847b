package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer: the player as the server holds it. */
public class ServerPlayer extends Player {
}
