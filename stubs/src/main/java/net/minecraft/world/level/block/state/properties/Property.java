// Stand-in for Minecraft's block state Property: a named value a block state holds.
package net.minecraft.world.level.block.state.properties;

public final class Property<T> {
    private final String name;

    public Property(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
