// Stand-in for PlayerAnimator's AnimationStack.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnimationStack {
    public final List<Map.Entry<Integer, KeyframeAnimationPlayer>> layers = new ArrayList<>();

    public void addAnimLayer(int level, KeyframeAnimationPlayer layer) {
        // Appends unsorted, unlike PlayerAnimator, which orders by priority.
        layers.add(Map.entry(level, layer));
    }

    public void removeLayer(int level) {
        layers.removeIf(layer -> layer.getKey() == level);
    }
}
