// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;

/**
 * Holds only a fixed player list.
 */
public record ClientLevel(List<AbstractClientPlayer> m_6907_) {
}
