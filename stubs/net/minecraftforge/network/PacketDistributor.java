// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

public enum PacketDistributor {
    ALL;

    public PacketDistributor noArg() {
        return this;
    }
}
