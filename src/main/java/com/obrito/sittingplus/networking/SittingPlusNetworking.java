/*
 * Syncs a sit animation across players over a Forge SimpleChannel. A client sends a start or stop
 * packet, and the server checks that the packet's player ID matches the sender before
 * rebroadcasting it to every connected client. Each client then adds or removes layer 0 on that
 * player's animation stack. register() must run before either packet is sent, since it binds each
 * packet class to its discriminator and codec. Both packet types share the same relay path and
 * sender check, and differ only in payload and client action.
 */
package com.obrito.sittingplus.networking;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class SittingPlusNetworking {
    /**
     * Both the client and server predicates accept only this exact string, so a peer whose channel
     * reports any other version is rejected.
     */
    private static final String PROTOCOL_VERSION = "1.0";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("sittingplus", "network"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    public static void register() {
        // Discriminators 0 and 1 identify the packet type on the wire, so they must stay unique
        // and identical on both sides.
        CHANNEL.registerMessage(0, StartSitPacket.class,
                StartSitPacket::encode,
                StartSitPacket::decode,
                StartSitPacket::handle
        );
        CHANNEL.registerMessage(1, StopSitPacket.class,
                StopSitPacket::encode,
                StopSitPacket::decode,
                StopSitPacket::handle
        );
    }

    /**
     * Returns false when there is no sender, so such a packet is never relayed. Otherwise the
     * sender's m_20148_ string must equal the claimed ID, which keeps one client from starting or
     * stopping another player's animation.
     */
    private static boolean isFromPlayer(ServerPlayer sender, String playerId) {
        return sender != null && sender.m_20148_().toString().equals(playerId);
    }

    // Packet for starting a sit animation
    public static class StartSitPacket {
        /**
         * Holds the string form of a player's m_20148_ value, matched by plain string equality on
         * both server and client.
         */
        private final String playerId;
        private final ResourceLocation animationId;

        public StartSitPacket(String playerId, ResourceLocation animationId) {
            this.playerId = playerId;
            this.animationId = animationId;
        }

        // Encode the packet
        public static void encode(StartSitPacket packet, FriendlyByteBuf buf) {
            // Writes the ID and then the animation location, and decode must read them back in
            // exactly this order.
            buf.m_130070_(packet.playerId);
            buf.m_130085_(packet.animationId);
        }

        // Decode the packet
        public static StartSitPacket decode(FriendlyByteBuf buf) {
            String playerId = buf.m_130277_();
            ResourceLocation animationId = buf.m_130281_();
            return new StartSitPacket(playerId, animationId);
        }

        // Handle the packet: the server relays it to all clients, clients play the animation
        public static void handle(StartSitPacket packet, Supplier<NetworkEvent.Context> ctx) {
            // Run on the main thread of the receiving side
            ctx.get().enqueueWork(() -> {
                // On the server the packet is only relayed, never played. ALL includes the
                // original sender, so that client also gets it back and plays it through the else
                // branch.
                if (ctx.get().getDirection().getReceptionSide().isServer()) {
                    if (isFromPlayer(ctx.get().getSender(), packet.playerId)) {
                        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
                    }
                } else {
                    runClientHandle(packet);
                }
            });
            ctx.get().setPacketHandled(true);
        }

        /**
         * Kept in a separate client-only method so the shared handle code does not itself touch
         * client classes such as Minecraft.
         */
        @OnlyIn(Dist.CLIENT)
        private static void runClientHandle(StartSitPacket packet) {
            Minecraft minecraft = Minecraft.m_91087_();
            // With no level loaded there are no players to animate, so the packet is ignored.
            if (minecraft.f_91073_ != null) {
                // Takes the first loaded player whose ID string matches, and does nothing if that
                // player is not loaded on this client.
                minecraft.f_91073_.m_6907_().stream()
                    .filter(player -> player.m_20148_().toString().equals(packet.playerId)
                            && player instanceof AbstractClientPlayer)
                    .findFirst()
                    .ifPresent(player -> {
                        AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(player);
                        // A player without an animation stack is skipped silently.
                        if (animationStack == null)
                            return;
                        KeyframeAnimation animationData = PlayerAnimationRegistry.getAnimation(packet.animationId);
                        // An animation ID not registered on this client is skipped rather than
                        // failing, so the client simply shows nothing.
                        if (animationData == null)
                            return;
                        KeyframeAnimationPlayer animationPlayer = new KeyframeAnimationPlayer(animationData);
                        // Priority 0 is the same value StopSitPacket passes to removeLayer, so the
                        // two packets must keep using the same number.
                        animationStack.addAnimLayer(0, animationPlayer);
                    });
            }
        }
    }

    // Packet for stopping a sit animation
    public static class StopSitPacket {
        private final String playerId;

        public StopSitPacket(String playerId) {
            this.playerId = playerId;
        }

        // Encode the packet
        public static void encode(StopSitPacket packet, FriendlyByteBuf buf) {
            // Only the ID is carried, since the client removes by priority and needs no animation
            // location.
            buf.m_130070_(packet.playerId);
        }

        // Decode the packet
        public static StopSitPacket decode(FriendlyByteBuf buf) {
            String playerId = buf.m_130277_();
            return new StopSitPacket(playerId);
        }

        // Handle the packet: the server relays it to all clients, clients remove the animation
        public static void handle(StopSitPacket packet, Supplier<NetworkEvent.Context> ctx) {
            // Run on the main thread of the receiving side
            ctx.get().enqueueWork(() -> {
                if (ctx.get().getDirection().getReceptionSide().isServer()) {
                    if (isFromPlayer(ctx.get().getSender(), packet.playerId)) {
                        // As with StartSitPacket, a stop that names a player other than its sender
                        // is dropped instead of relayed.
                        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
                    }
                } else {
                    runClientHandle(packet);
                }
            });
            ctx.get().setPacketHandled(true);
        }

        @OnlyIn(Dist.CLIENT)
        private static void runClientHandle(StopSitPacket packet) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91073_ != null) {
                minecraft.f_91073_.m_6907_().stream()
                    .filter(player -> player.m_20148_().toString().equals(packet.playerId)
                            && player instanceof AbstractClientPlayer)
                    .findFirst()
                    .ifPresent(player -> {
                        AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(player);
                        if (animationStack != null) {
                            // Removal goes by priority 0 rather than by the specific player object
                            // added at start, and it is skipped when the stack is missing.
                            animationStack.removeLayer(0);
                        }
                    });
            }
        }
    }
}
