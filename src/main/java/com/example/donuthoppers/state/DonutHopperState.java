package com.example.donuthoppers.state;

import com.example.donuthoppers.config.DonutHopperConfig;
import com.example.donuthoppers.screen.DonutHopperPresets;

/**
 * The live settings. Values are kept as given: the menus clamp them, and the hopper mixin reads an
 * amount of 0 or less as "move nothing".
 */
public final class DonutHopperState {
    private static boolean enabled = true;
    private static int ticks = DonutHopperPresets.Preset.DONUTSMP.ticks;
    private static int amount = DonutHopperPresets.Preset.DONUTSMP.amount;

    private DonutHopperState() {}

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggleEnabled() {
        setEnabled(!enabled, true);
    }

    /** The two-argument setters save only when save is true, so several values can be saved once. */
    public static void setEnabled(boolean value, boolean save) {
        enabled = value;
        if (save) DonutHopperConfig.save();
    }

    public static int getTicks() {
        return ticks;
    }

    public static void setTicks(int value) {
        setTicks(value, true);
    }

    public static void setTicks(int value, boolean save) {
        ticks = value;
        if (save) DonutHopperConfig.save();
    }

    public static int getAmount() {
        return amount;
    }

    public static void setAmount(int value) {
        setAmount(value, true);
    }

    public static void setAmount(int value, boolean save) {
        amount = value;
        if (save) DonutHopperConfig.save();
    }

    /** Back to enabled with the DonutSMP preset, saved at once. */
    public static void resetDefaults() {
        enabled = true;
        ticks = DonutHopperPresets.Preset.DONUTSMP.ticks;
        amount = DonutHopperPresets.Preset.DONUTSMP.amount;
        DonutHopperConfig.save();
    }
}
