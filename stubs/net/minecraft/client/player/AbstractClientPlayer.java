// Stand-in for Minecraft's AbstractClientPlayer.
package net.minecraft.client.player;

import java.util.UUID;

public record AbstractClientPlayer(UUID m_20148_) {
}
