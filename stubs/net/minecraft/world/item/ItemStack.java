package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: a stack is only its count here. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(0);

    private final int count;

    public ItemStack(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
