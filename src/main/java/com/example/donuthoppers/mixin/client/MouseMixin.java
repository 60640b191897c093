package com.example.donuthoppers.mixin.client;

import com.example.donuthoppers.client.CursorAnchor;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels the vanilla {@code grabMouse()} call while
 * {@link CursorAnchor#shouldSuppressLock()} reports that the cursor lock
 * should be skipped, so the cursor is not captured between hopper screens.
 */
@Mixin(MouseHandler.class)
public abstract class MouseMixin {
    /**
     * Injected at HEAD and marked cancellable, so cancelling skips the whole vanilla grab,
     * including cursor capture. Without cancellable, ci.cancel() would not take effect.
     */
    @Inject(method = "grabMouse", at = @At("HEAD"), cancellable = true)
    private void donutHoppers$skipLockBetweenHopperScreens(CallbackInfo ci) {
        // The cursor is only captured again once shouldSuppressLock() returns false.
        if (CursorAnchor.shouldSuppressLock()) ci.cancel();
    }
}
