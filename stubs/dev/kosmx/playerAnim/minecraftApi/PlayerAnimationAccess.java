// Stand-in for PlayerAnimator's PlayerAnimationAccess.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.player.AbstractClientPlayer;

public class PlayerAnimationAccess {
    /**
     * Stacks live here, not on each player object.
     */
    private static final Map<AbstractClientPlayer, AnimationStack> stacks = new HashMap<>();

    public static AnimationStack getPlayerAnimLayer(AbstractClientPlayer player) {
        return stacks.computeIfAbsent(player, key -> new AnimationStack());
    }
}
