/*
 * Keeps the mod's settings in donuthoppers.json in the loader's config folder, written as
 * pretty-printed JSON, and copies them between that file and DonutHopperState. load hands each
 * value to the state's setters with save set to false, so loading never writes the file. save
 * reads the state's getters and replaces the whole file. A failure to read or write is rethrown as
 * UncheckedIOException.
 */
package com.example.donuthoppers.config;

import com.example.donuthoppers.screen.DonutHopperPresets;
import com.example.donuthoppers.state.DonutHopperState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the settings in donuthoppers.json in Fabric's config folder.
 */
public final class DonutHopperConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private DonutHopperConfig() {}

    /** The file's fields; a field the file lacks keeps its default. */
    private static final class Data {
        boolean enabled = true;
        /**
         * The defaults come from the DONUTSMP preset, 8 ticks and amount 8, the same values
         * DonutHopperState starts with.
         */
        int ticks = DonutHopperPresets.Preset.DONUTSMP.ticks;
        int amount = DonutHopperPresets.Preset.DONUTSMP.amount;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("donuthoppers.json");
    }

    /** Reads the file into the state; a missing file gives the defaults. Nothing is saved. */
    public static void load() {
        // Starting from a fresh Data means a missing file gives enabled true, ticks 8 and amount
        // 8.
        Data data = new Data();
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                // Gson builds Data through its no-argument constructor, so the field initializers
                // stay for keys the file lacks and only the keys present are replaced.
                data = GSON.fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // The false flag keeps each setter from calling save, which the one-argument setters and
        // toggleEnabled do.
        DonutHopperState.setEnabled(data.enabled, false);
        DonutHopperState.setTicks(data.ticks, false);
        DonutHopperState.setAmount(data.amount, false);
    }

    public static void save() {
        Data data = new Data();
        data.enabled = DonutHopperState.isEnabled();
        data.ticks = DonutHopperState.getTicks();
        data.amount = DonutHopperState.getAmount();
        // newBufferedWriter creates or truncates the file, so each save rewrites all three fields.
        try (Writer writer = Files.newBufferedWriter(file())) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
