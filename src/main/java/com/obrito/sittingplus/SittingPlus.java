/*
 * Constructing the mod, as Forge does on load, runs the networking registration.
 */
package com.obrito.sittingplus;

import com.obrito.sittingplus.networking.SittingPlusNetworking;

import net.minecraftforge.fml.common.Mod;

@Mod("sittingplus")
public class SittingPlus {
    public SittingPlus() {
        SittingPlusNetworking.register();
    }
}
