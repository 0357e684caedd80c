/*
 * Stand-in for the virtual-container engine's system hooks (the engine is a whole host program
 * that is not rebuilt here). fixCamera patches the camera for apps when the engine falls back to
 * running without its hooks; the stand-in hooks nothing, so there is nothing to patch.
 */
package com.torvetra.virtual;

public class VmwareHook {

    public static void fixCamera() {
    }
}
