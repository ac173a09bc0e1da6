// Stand-in for PlayerAnimator's PlayerAnimationRegistry.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
    /**
     * Filled by hand, not from resource files.
     */
    public static final Map<ResourceLocation, KeyframeAnimation> animations = new HashMap<>();

    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        return animations.get(id);
    }
}
