// Stand-in for the game that loads the mod and sends its players' packets.
import com.obrito.sittingplus.SittingPlus;
import com.obrito.sittingplus.networking.SittingPlusNetworking.StartSitPacket;
import com.obrito.sittingplus.networking.SittingPlusNetworking.StopSitPacket;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;

import static com.obrito.sittingplus.networking.SittingPlusNetworking.CHANNEL;

public class SittingPlusExample {
    static final ResourceLocation SIT = new ResourceLocation("sittingplus", "sit");
    private static final UUID ONE = new UUID(0, 1);
    private static final UUID TWO = new UUID(0, 2);

    static void load(UUID... players) {
        // Each load constructs the mod again, so its messages are registered anew on the same
        // static channel.
        new SittingPlus();
        PlayerAnimationRegistry.animations.put(SIT, new KeyframeAnimation("sit"));
        Minecraft.m_91087_().f_91073_ = new ClientLevel(Stream.of(players).map(AbstractClientPlayer::new).toList());
    }

    static void send(UUID sender, Object packet) {
        CHANNEL.sendToServer(sender == null ? null : new ServerPlayer(sender), packet);
    }

    static String layers(UUID player) {
        // A new player record equals any earlier one with the same UUID, so this reads the stack
        // the handlers filled.
        return PlayerAnimationAccess.getPlayerAnimLayer(new AbstractClientPlayer(player)).layers.toString();
    }

    public static void main(String[] args) {
        load(ONE, TWO);
        for (String version : new String[] {"1.0", "1.1"}) {
            System.out.println("peer at " + version + " accepted by server " + CHANNEL.accepts(LogicalSide.SERVER, version)
                    + ", by client " + CHANNEL.accepts(LogicalSide.CLIENT, version));
        }
        step("one sits", ONE, new StartSitPacket(ONE.toString(), SIT));
        step("two sits", TWO, new StartSitPacket(TWO.toString(), SIT));
        step("two stops one (dropped)", TWO, new StopSitPacket(ONE.toString()));
        step("one starts an unknown animation", ONE, new StartSitPacket(ONE.toString(), new ResourceLocation("sittingplus", "lie")));
        step("one stands", ONE, new StopSitPacket(ONE.toString()));
    }

    private static void step(String name, UUID sender, Object packet) {
        send(sender, packet);
        System.out.println(name + ": one " + layers(ONE) + ", two " + layers(TWO));
    }
}
