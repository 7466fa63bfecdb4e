// stand-in: declarations only, so a library copy compiles (Pangle ad SDK internals; app/config/PlayerListener.java uses it, which no job of the app reaches).
package com.bykv.vk.openvk.qdl.qdl.qdl.lnr;

public interface b_2 {
}
