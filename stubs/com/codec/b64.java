package com.codec;

import java.io.IOException;

/**
 * Stand-in for the maker's Base64 codec. Its only caller reveals the hidden config URLs, which
 * stay hidden: it decodes nothing.
 */
public class b64 {

    public byte[] decode(String data) throws IOException {
        throw new IOException("no decoder here");
    }
}
