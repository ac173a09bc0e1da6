// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public void m_130070_(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Int length prefix, no cap; Minecraft uses a VarInt and a limit.
        writeInt(bytes.length).writeBytes(bytes);
    }

    public String m_130277_() {
        return readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
    }

    public void m_130085_(ResourceLocation location) {
        m_130070_(location.location());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }
}
