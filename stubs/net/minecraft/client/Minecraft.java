// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    /**
     * Built on class load here; the real client sets this instance in its constructor.
     */
    private static final Minecraft instance = new Minecraft();

    public ClientLevel f_91073_;

    public static Minecraft m_91087_() {
        return instance;
    }
}
