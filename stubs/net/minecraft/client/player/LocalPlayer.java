package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's LocalPlayer: the client's player, whose tick starts a sprint while the sprint key is held. */
public class LocalPlayer extends Player {
    /** The forward double-tap timer. */
    protected int sprintTriggerTime;
    public boolean sprintKeyDown;

    public void aiStep() {
        if (sprintKeyDown && !isSprinting() && canStartSprinting()) {
            setSprinting(true);
        }
    }

    private boolean canStartSprinting() {
        // Always true; Minecraft checks hunger.
        return true;
    }
}
