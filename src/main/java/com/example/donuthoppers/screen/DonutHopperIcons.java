/*
 * Builds the display items for every menu in this package and holds the slot numbers each handler
 * switches on. Each populate method first clears all 27 slots and then places freshly built
 * stacks, so a repaint never leaves a button from an earlier state behind. Names and lore are
 * styled text components with italics turned off, and decorate attaches them as custom name and
 * lore data components. The main menu and preset buttons read DonutHopperState and
 * DonutHopperPresets when they are built, so callers must repopulate after changing that state.
 */
package com.example.donuthoppers.screen;

import com.example.donuthoppers.state.DonutHopperState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;

/**
 * Slot map and item builders for every screen handler in this package.
 *
 * <p>Layout (3×9 grid):
 * <pre>
 *   0  1  2  3  4  5  6  7  8
 *   9  10 11 12 13 14 15 16 17
 *   18 19 20 21 22 23 24 25 26
 * </pre>
 */
public final class DonutHopperIcons {
    private DonutHopperIcons() {}

    /**
     * Handlers pass CONTAINER_SIZE / 9 = 3 as the ChestMenu row count.
     */
    public static final int CONTAINER_SIZE = 27;          // 3 rows × 9 columns
    /**
     * Inclusive bounds for values edited in the adjuster; handlers clamp pending into this range.
     */
    public static final int MIN_VALUE = 1;
    public static final int MAX_VALUE = 64;

    // ── Main menu slots ──────────────────────────────────────────────────────
    public static final int MAIN_TOGGLE  = 11;
    public static final int MAIN_SPEED   = 12;
    public static final int MAIN_PRESET  = 13;
    public static final int MAIN_AMOUNT  = 14;
    public static final int MAIN_RESET   = 15;

    // ── Adjuster slots ───────────────────────────────────────────────────────
    //   Row 1: −10  −5  −1  [display]  +1  +5  +10
    //   Row 2:  ---  ---  CANCEL       --  CONFIRM
    public static final int ADJ_MINUS_10 = 9;
    /**
     * Slot numbers repeat across menus; for example, 11 is the toggle, the minus-1 pane and the
     * vanilla preset. This works because each handler switches only on its own menu's constants.
     */
    public static final int ADJ_MINUS_5  = 10;
    public static final int ADJ_MINUS_1  = 11;
    public static final int ADJ_DISPLAY  = 13;
    public static final int ADJ_PLUS_1   = 15;
    public static final int ADJ_PLUS_5   = 16;
    public static final int ADJ_PLUS_10  = 17;
    public static final int ADJ_CANCEL   = 21;
    public static final int ADJ_CONFIRM  = 23;

    // ── Preset selection slots ────────────────────────────────────────────────
    public static final int PRE_VANILLA  = 11;
    public static final int PRE_DONUTSMP = 13;
    public static final int PRE_FAST     = 15;
    public static final int PRE_CANCEL   = 18;
    public static final int PRE_CONFIRM  = 26;

    // ── Main menu populate ────────────────────────────────────────────────────

    public static void populateMain(Container c) {
        clear(c);
        c.setItem(MAIN_TOGGLE, buildMainToggle());
        c.setItem(MAIN_SPEED,  buildMainSpeed());
        c.setItem(MAIN_PRESET, buildMainPreset());
        c.setItem(MAIN_AMOUNT, buildMainAmount());
        c.setItem(MAIN_RESET,  buildMainReset());
    }

    private static ItemStack buildMainToggle() {
        boolean enabled = DonutHopperState.isEnabled();
        // Shows a lever when enabled and a redstone torch when disabled, with a matching green or
        // red name.
        ItemStack s = new ItemStack(enabled ? Items.LEVER : Items.REDSTONE_TORCH);
        Component name = small(enabled ? "ᴇɴᴀʙʟᴇᴅ" : "ᴅɪꜱᴀʙʟᴇᴅ",
                enabled ? ChatFormatting.GREEN : ChatFormatting.RED);
        return decorate(s, name, List.of(white("Click to toggle Donut Hoppers")));
    }

    private static ItemStack buildMainSpeed() {
        ItemStack s = new ItemStack(Items.CLOCK);
        Component name = small("ꜱᴘᴇᴇᴅ", ChatFormatting.AQUA);
        return decorate(s, name, List.of(white("Click to adjust the speed settings")));
    }

    private static ItemStack buildMainPreset() {
        // A null match means the current settings fit no preset, and it is shown as Custom.
        DonutHopperPresets.Preset matched = DonutHopperPresets.matchCurrent();
        ItemStack s = new ItemStack(Items.ENCHANTED_BOOK);
        Component name = small("ᴘʀᴇꜱᴇᴛ", ChatFormatting.LIGHT_PURPLE);
        return decorate(s, name, List.of(
                kvWhite("Current", matched != null ? matched.label : "Custom"),
                white("Click to choose a preset")
        ));
    }

    private static ItemStack buildMainAmount() {
        ItemStack s = new ItemStack(Items.HOPPER);
        Component name = small("ᴀᴍᴏᴜɴᴛ", ChatFormatting.GOLD);
        return decorate(s, name, List.of(white("Click to adjust the amount settings")));
    }

    private static ItemStack buildMainReset() {
        ItemStack s = new ItemStack(Items.BARRIER);
        Component name = small("ʀᴇꜱᴇᴛ", ChatFormatting.RED);
        return decorate(s, name, List.of(white("Click to reset to defaults")));
    }

    // ── Adjuster populate ────────────────────────────────────────────────────

    /**
     * @param c              the container to fill
     * @param pending        current pending value
     * @param labelSmallCaps label shown on the display, e.g. "ᴀᴍᴏᴜɴᴛ"
     * @param unitLabel      suffix appended to the displayed value
     * @param displayBase    base ItemStack for the center display slot
     */
    public static void populateAdjuster(Container c, int pending,
                                        String labelSmallCaps, String unitLabel,
                                        ItemStack displayBase) {
        clear(c);
        // A step button is placed only if the step stays within bounds. At pending 8, minus-10 is
        // hidden (8-10=-2) and minus-5 and minus-1 show. At 60, plus-5 (65) and plus-10 (70) are
        // hidden. Clicking a hidden slot still reaches the handler, whose clamp keeps the value in
        // range.
        if (pending - 10 >= MIN_VALUE) c.setItem(ADJ_MINUS_10, buildRemove(10));
        if (pending -  5 >= MIN_VALUE) c.setItem(ADJ_MINUS_5,  buildRemove(5));
        if (pending -  1 >= MIN_VALUE) c.setItem(ADJ_MINUS_1,  buildRemove(1));
        if (pending +  1 <= MAX_VALUE) c.setItem(ADJ_PLUS_1,   buildAdd(1));
        if (pending +  5 <= MAX_VALUE) c.setItem(ADJ_PLUS_5,   buildAdd(5));
        if (pending + 10 <= MAX_VALUE) c.setItem(ADJ_PLUS_10,  buildAdd(10));
        // Display, cancel and confirm are placed whatever the value of pending.
        c.setItem(ADJ_DISPLAY, buildAdjusterDisplay(displayBase, pending, labelSmallCaps, unitLabel));
        c.setItem(ADJ_CANCEL,  buildCancel());
        c.setItem(ADJ_CONFIRM, buildConfirm());
    }

    private static ItemStack buildRemove(int n) {
        ItemStack s = new ItemStack(Items.RED_STAINED_GLASS_PANE);
        // The stack count mirrors the step size, so the pane shows 1, 5 or 10 as its count.
        s.setCount(clampCount(n));
        Component name = small("ʀᴇᴍᴏᴠᴇ " + n, ChatFormatting.RED);
        return decorate(s, name, List.of(white("Click to remove " + n)));
    }

    private static ItemStack buildAdd(int n) {
        ItemStack s = new ItemStack(Items.LIME_STAINED_GLASS_PANE);
        s.setCount(clampCount(n));
        Component name = small("ᴀᴅᴅ " + n, ChatFormatting.GREEN);
        return decorate(s, name, List.of(white("Click to add " + n)));
    }

    private static ItemStack buildAdjusterDisplay(ItemStack baseIcon, int pending,
                                                  String labelSmallCaps, String unitLabel) {
        // Works on a copy, so setting the count and name does not alter the caller's base stack.
        ItemStack s = baseIcon.copy();
        // The display count equals pending, so 32 shows a stack of 32; clampCount keeps it within
        // the 1..64 a stack can show.
        s.setCount(clampCount(pending));
        Component name = Component.literal(labelSmallCaps + ": " + pending + unitLabel)
                .setStyle(baseStyle().withColor(ChatFormatting.YELLOW));
        return decorate(s, name, List.of());
    }

    private static ItemStack buildConfirm() {
        ItemStack s = new ItemStack(Items.LIME_STAINED_GLASS_PANE);
        Component name = small("ᴄᴏɴꜰɪʀᴍ", ChatFormatting.GREEN);
        return decorate(s, name, List.of(white("Click to confirm")));
    }

    private static ItemStack buildCancel() {
        ItemStack s = new ItemStack(Items.RED_STAINED_GLASS_PANE);
        Component name = small("ᴄᴀɴᴄᴇʟ", ChatFormatting.RED);
        return decorate(s, name, List.of(white("Click to cancel")));
    }

    // ── Preset populate ───────────────────────────────────────────────────────

    public static void populatePreset(Container c, DonutHopperPresets.Preset pending) {
        clear(c);
        // pending is null when current settings match no preset; then no button is marked
        // selected.
        c.setItem(PRE_VANILLA,  buildPresetButton(DonutHopperPresets.Preset.VANILLA,  "ᴠᴀɴɪʟʟᴀ",  pending == DonutHopperPresets.Preset.VANILLA));
        c.setItem(PRE_DONUTSMP, buildPresetButton(DonutHopperPresets.Preset.DONUTSMP, "ᴅᴏɴᴜᴛꜱᴍᴘ", pending == DonutHopperPresets.Preset.DONUTSMP));
        c.setItem(PRE_FAST,     buildPresetButton(DonutHopperPresets.Preset.FAST,     "ꜰᴀꜱᴛ",      pending == DonutHopperPresets.Preset.FAST));
        c.setItem(PRE_CANCEL,   buildCancel());
        c.setItem(PRE_CONFIRM,  buildConfirm());
    }

    private static ItemStack buildPresetButton(DonutHopperPresets.Preset preset, String smallLabel, boolean selected) {
        // Exhaustive switch expression over the three presets with no default, so a new preset
        // constant needs a case here to compile.
        ItemStack s = switch (preset) {
            case VANILLA  -> new ItemStack(Items.HOPPER);
            case DONUTSMP -> new ItemStack(Items.GOLDEN_APPLE);
            case FAST     -> new ItemStack(Items.ENDER_PEARL);
        };
        ChatFormatting nameColor = selected ? ChatFormatting.GREEN : ChatFormatting.WHITE;
        // The selected button turns green with a (selected) suffix, and its lore points to CONFIRM
        // instead of inviting a selection.
        Component name = small(smallLabel + (selected ? " (selected)" : ""), nameColor);
        return decorate(s, name, List.of(
                kvWhite("Speed",  preset.ticks  + "t"),
                kvWhite("Amount", String.valueOf(preset.amount)),
                white(selected ? "Click CONFIRM to apply" : "Click to select")
        ));
    }

    // ── Base icons for adjuster display ──────────────────────────────────────

    public static ItemStack speedDisplayBase() {
        return new ItemStack(Items.CLOCK);
    }

    /**
     * Hopper icon that the amount handler passes as displayBase.
     */
    public static ItemStack amountDisplayBase() {
        return new ItemStack(Items.HOPPER);
    }

    // ── Shared helpers ────────────────────────────────────────────────────────

    private static int clampCount(int n) {
        // Example: 10 stays 10, 0 becomes 1 and 100 becomes 64.
        return Math.max(1, Math.min(64, n));
    }

    private static void clear(Container c) {
        // Slots that the following populate step does not set stay empty, so a repaint with fewer
        // buttons leaves no stale button.
        for (int i = 0; i < CONTAINER_SIZE; i++) {
            c.setItem(i, ItemStack.EMPTY);
        }
    }

    private static Style baseStyle() {
        // Item names and lore render italic by default, so every style here starts from
        // non-italic.
        return Style.EMPTY.withItalic(false);
    }

    private static MutableComponent small(String text, ChatFormatting color) {
        // Applies only color and non-italic; the small-caps look comes from the characters passed
        // in.
        return Component.literal(text).setStyle(baseStyle().withColor(color));
    }

    private static MutableComponent white(String text) {
        return Component.literal(text).setStyle(baseStyle().withColor(ChatFormatting.WHITE));
    }

    private static MutableComponent kvWhite(String key, String value) {
        // The empty root carries the base style, and the gray key and white value are added as
        // children, giving for example Current: Custom.
        MutableComponent root = Component.literal("").setStyle(baseStyle());
        root.append(Component.literal(key + ": ").setStyle(baseStyle().withColor(ChatFormatting.GRAY)));
        root.append(Component.literal(value).setStyle(baseStyle().withColor(ChatFormatting.WHITE)));
        return root;
    }

    private static ItemStack decorate(ItemStack stack, Component name, List<Component> lore) {
        stack.set(DataComponents.CUSTOM_NAME, name);
        // Setting both components replaces any name or lore the stack already had, including on a
        // copied display base.
        stack.set(DataComponents.LORE, new ItemLore(new ArrayList<>(lore)));
        return stack;
    }
}
