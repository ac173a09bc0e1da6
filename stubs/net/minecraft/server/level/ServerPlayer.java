// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

public record ServerPlayer(UUID m_20148_) {
}
