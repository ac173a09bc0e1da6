/*
 * Drives the mod's sit and stop packets through SittingPlusExample: before each test two players
 * are loaded into a client level, then packets go out as a chosen server player and each player's
 * animation layers are compared as strings. The channel handles a packet during send, so an
 * assertion right after the send sees its result.
 */
import static com.obrito.sittingplus.networking.SittingPlusNetworking.CHANNEL;
import static org.junit.jupiter.api.Assertions.*;

import com.obrito.sittingplus.networking.SittingPlusNetworking.StartSitPacket;
import com.obrito.sittingplus.networking.SittingPlusNetworking.StopSitPacket;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SittingPlusTest {
    /**
     * Layer list of a sitting player, with one level-0 layer playing sit; a player with no layers
     * prints [].
     */
    private static final String SITTING = "[0=KeyframeAnimationPlayer[data=KeyframeAnimation[name=sit]]]";
    /**
     * JUnit makes a new instance for each test, so fresh ids keep the static per-player stacks
     * from carrying layers between tests.
     */
    private final UUID one = UUID.randomUUID();
    private final UUID two = UUID.randomUUID();
    private final StartSitPacket oneSits = new StartSitPacket(one.toString(), SittingPlusExample.SIT);
    private final StartSitPacket twoSits = new StartSitPacket(two.toString(), SittingPlusExample.SIT);
    private final StopSitPacket oneStands = new StopSitPacket(one.toString());

    @BeforeEach
    void load() {
        SittingPlusExample.load(one, two);
    }

    @Test
    void acceptsPeersAtItsOwnVersionOnly() {
        assertTrue(CHANNEL.accepts(LogicalSide.SERVER, "1.0") && CHANNEL.accepts(LogicalSide.CLIENT, "1.0"));
        // Any other version, such as 1.1, is refused on both sides.
        assertFalse(CHANNEL.accepts(LogicalSide.SERVER, "1.1") || CHANNEL.accepts(LogicalSide.CLIENT, "1.1"));
    }

    @Test
    void playersSitAndStand() {
        SittingPlusExample.send(one, oneSits);
        SittingPlusExample.send(two, twoSits);
        assertEquals(SITTING, SittingPlusExample.layers(one));
        SittingPlusExample.send(one, oneStands);
        assertEquals("[]" + SITTING, SittingPlusExample.layers(one) + SittingPlusExample.layers(two));
    }

    @Test
    void serverDropsPacketsForAnotherPlayerOrWithoutSender() {
        SittingPlusExample.send(two, oneSits);
        SittingPlusExample.send(null, twoSits);
        assertEquals("[][]", SittingPlusExample.layers(one) + SittingPlusExample.layers(two));
        SittingPlusExample.send(one, oneSits);
        SittingPlusExample.send(two, oneStands);
        assertEquals(SITTING, SittingPlusExample.layers(one));
    }

    @Test
    void clientIgnoresUnknownAnimationAbsentPlayerAndNoLevel() {
        SittingPlusExample.send(one, new StartSitPacket(one.toString(), new ResourceLocation("sittingplus", "lie")));
        // Reloading with two alone leaves one out of the level, so one's sit packet is ignored.
        SittingPlusExample.load(two);
        SittingPlusExample.send(one, oneSits);
        // With no client level, two's packet has no players to look up.
        Minecraft.m_91087_().f_91073_ = null;
        SittingPlusExample.send(two, twoSits);
        assertEquals("[][]", SittingPlusExample.layers(one) + SittingPlusExample.layers(two));
    }
}
