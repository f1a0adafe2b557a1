// Stand-in for StringFog's two-string xor API (com.github.megatronking.stringfog.xor.StringFogImpl).
// Hidden strings are not decoded here: encrypt and decrypt hand the data back unchanged, so
// nothing grows and nothing overflows. Written from how StringObfuscator calls it.
package com.github.megatronking.stringfog.xor;

public final class StringFogImpl {

    /**
     * Returns data unchanged; StringFog xors it with key, then Base64-encodes it.
     */
    public String encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data, String key) {
        return data;
    }

    public boolean overflow(String data, String key) {
        return false;
    }
}
