/*
 * Tests the settings round trip without opening a world. Values set without saving must be
 * replaced by what DonutHopperConfig.load reads from the file, a deleted file must bring back the
 * DONUTSMP defaults, and matchCurrent must map ticks and amount to a preset only when both equal
 * it. Each test ends with resetDefaults, which also saves, so the file holds the defaults for the
 * next test.
 */
package com.example.donuthoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donuthoppers.config.DonutHopperConfig;
import com.example.donuthoppers.screen.DonutHopperPresets;
import com.example.donuthoppers.screen.DonutHopperPresets.Preset;
import com.example.donuthoppers.state.DonutHopperState;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DonutHopperSettingsTest {
    @AfterEach
    void resetDefaults() {
        DonutHopperState.resetDefaults();
    }

    @Test
    void settingsSurviveARestart() {
        DonutHopperState.setTicks(3, false);
        DonutHopperState.setAmount(20, false);
        // toggleEnabled is the only saving call here, so one file write records disabled, 3 and 20
        // together.
        DonutHopperState.toggleEnabled();
        // What a fresh start holds before it reads the file.
        DonutHopperState.setEnabled(true, false);
        DonutHopperState.setTicks(8, false);
        DonutHopperState.setAmount(8, false);

        DonutHopperConfig.load();

        assertFalse(DonutHopperState.isEnabled());
        assertEquals(3, DonutHopperState.getTicks());
        assertEquals(20, DonutHopperState.getAmount());
    }

    @Test
    void aMissingFileGivesTheDefaults() throws Exception {
        // The one-argument setter saves, so the file exists holding amount 20 before it is
        // deleted; load must then replace the in-memory 20 with the default 8.
        DonutHopperState.setAmount(20);
        Files.delete(FabricLoader.getInstance().getConfigDir().resolve("donuthoppers.json"));

        DonutHopperConfig.load();

        assertTrue(DonutHopperState.isEnabled());
        assertEquals(8, DonutHopperState.getTicks());
        assertEquals(8, DonutHopperState.getAmount());
    }

    @Test
    void matchCurrentFindsEachPresetAndNullForOtherValues() {
        for (Preset preset : Preset.values()) {
            DonutHopperState.setTicks(preset.ticks, false);
            DonutHopperState.setAmount(preset.amount, false);
            assertSame(preset, DonutHopperPresets.matchCurrent());
        }
        // The loop leaves FAST's ticks 1; with amount 2 the pair 1 and 2 matches no preset, since
        // a preset needs both values equal.
        DonutHopperState.setAmount(2, false);
        assertNull(DonutHopperPresets.matchCurrent());
    }
}
