// Stand-in for PlayerAnimator's KeyframeAnimationPlayer.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/**
 * Holds the animation only; never plays it.
 */
public record KeyframeAnimationPlayer(KeyframeAnimation data) {
}
