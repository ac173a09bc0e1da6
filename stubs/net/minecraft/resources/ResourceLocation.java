// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String location) {
    /**
     * No validation or default namespace.
     */
    public ResourceLocation(String namespace, String path) {
        this(namespace + ":" + path);
    }
}
