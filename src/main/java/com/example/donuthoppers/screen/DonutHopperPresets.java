package com.example.donuthoppers.screen;

import com.example.donuthoppers.state.DonutHopperState;

/**
 * The presets the preset menu offers.
 */
public final class DonutHopperPresets {
    private DonutHopperPresets() {}

    public enum Preset {
        /** The game's own hopper. */
        VANILLA(8, 1, "Vanilla"),
        /** The defaults. */
        DONUTSMP(8, 8, "DonutSMP"),
        /** The fastest the menus allow. */
        FAST(1, 64, "Fast");

        public final int ticks;
        public final int amount;
        public final String label;

        Preset(int ticks, int amount, String label) {
            this.ticks = ticks;
            this.amount = amount;
            this.label = label;
        }
    }

    /** The preset whose ticks and amount equal the current settings, or null for custom settings. */
    public static Preset matchCurrent() {
        for (Preset preset : Preset.values()) {
            if (preset.ticks == DonutHopperState.getTicks() && preset.amount == DonutHopperState.getAmount()) {
                return preset;
            }
        }
        return null;
    }
}
