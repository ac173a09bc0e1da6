// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Class<?>, BiConsumer<Object, FriendlyByteBuf>> encoders = new HashMap<>();
    private final Map<Integer, BiConsumer<FriendlyByteBuf, NetworkEvent.Context>> receivers = new HashMap<>();

    public SimpleChannel(Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        encoders.put(messageType, (message, buf) -> {
            buf.writeByte(index);
            encoder.accept(messageType.cast(message), buf);
        });
        receivers.put(index, (buf, context) -> messageConsumer.accept(decoder.apply(buf), () -> context));
    }

    public void send(PacketDistributor target, Object message) {
        // Ignores the target and hands the message to this process's own handler.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /**
     * Takes the sending player, which Forge's version does not; null means no sender.
     */
    public void sendToServer(ServerPlayer sender, Object message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public boolean accepts(LogicalSide side, String peerVersion) {
        return (side.isServer() ? serverAcceptedVersions : clientAcceptedVersions).test(peerVersion);
    }

    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        encoders.get(message.getClass()).accept(message, buf);
        // Encodes then decodes in place, with no network.
        receivers.get((int) buf.readUnsignedByte()).accept(buf, new NetworkEvent.Context(direction, sender));
    }
}
