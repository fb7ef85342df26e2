/*
 * Encodes and decodes standard Base64 using the A–Z, a–z, 0–9, '+', '/' alphabet with '=' padding.
 * A static block builds the 64-character encode table and a 128-entry reverse table in which every
 * other ASCII code holds -1. The String helpers use the platform default charset both for the
 * input bytes and for the decoded output.
 */
package com.qualalia.android.xiaocheng.util;

public class MyBase64 {

    private static char[] ECMAP;
    private static byte[] DCMAP;

    static {
        ECMAP = new char[64];
        int idx = 0;
        char c;
        for (c = 'A'; c <= 'Z'; c++)
            ECMAP[idx++] = c;
        for (c = 'a'; c <= 'z'; c++)
            ECMAP[idx++] = c;
        for (c = '0'; c <= '9'; c++)
            ECMAP[idx++] = c;
        ECMAP[idx++] = '+';
        ECMAP[idx++] = '/';
        DCMAP = new byte[128];
        for (int i = 0; i < DCMAP.length; i++)
            DCMAP[i] = -1;
        // Each alphabet character's ASCII code indexes its 6-bit value, e.g. DCMAP['A'] is 0 and
        // DCMAP['/'] is 63.
        for (int i = 0; i < 64; i++)
            DCMAP[ECMAP[i]] = (byte) i;
    }

    private MyBase64() {
    }

    public static String encode(String cleartext) {  //Base64转码
        return new String(encode(cleartext.getBytes()));
    }

    public static char[] encode(byte[] data) {
        int len = data.length;
        // Example: 4 input bytes give dataLen (16 + 2) / 3 = 6 real characters and an output of
        // ((4 + 2) / 3) * 4 = 8, so the last two positions become '='.
        int dataLen = (len * 4 + 2) / 3;  // 不含填充的输出长度
        char[] out = new char[((len + 2) / 3) * 4];// 3->4进行填充
        int ip = 0;
        int op = 0;
        while (ip < len) {
            int i0 = data[ip++] & 0xff;
            // Missing trailing input bytes count as 0 so the bit arithmetic still works; the
            // dataLen check turns their output positions into padding.
            int i1 = ip < len ? data[ip++] & 0xff : 0;
            int i2 = ip < len ? data[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            out[op++] = ECMAP[o0];
            out[op++] = ECMAP[o1];
            // op is the position being written, so every position at or past dataLen gets '='.
            out[op] = op < dataLen ? ECMAP[o2] : '=';
            op++;
            out[op] = op < dataLen ? ECMAP[o3] : '=';
            op++;
        }
        return out;
    }

    public static String decode(String cipherStr) {
        return new String(decode(cipherStr.toCharArray()));
    }

    public static byte[] decode(char[] data) {
        int len = data.length;
        // The length must be a multiple of 4 including padding, so unpadded input is rejected.
        if (len % 4 != 0) {
            throw new IllegalArgumentException("error length.");
        }
        // Example: an 8-character input ending in "==" leaves len 6, so outLen is 6 * 3 / 4 = 4
        // bytes.
        while (len > 0 && data[len - 1] == '=') {  // 去掉末尾的填充
            len--;
        }
        int outLen = len * 3 / 4;
        byte[] out = new byte[outLen];
        int ip = 0;
        int op = 0;
        while (ip < len) {
            int i0 = data[ip++];
            int i1 = data[ip++];
            // Characters missing after the padding is stripped stand in as 'A', value 0, so they
            // add only zero bits; the op < outLen checks keep the extra bytes out.
            int i2 = ip < len ? data[ip++] : 'A';
            int i3 = ip < len ? data[ip++] : 'A';
            // Characters above 127 would index past the 128-entry DCMAP, so they are rejected
            // before the lookup.
            if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                throw new IllegalArgumentException("Illegal char");
            }
            int b0 = DCMAP[i0];
            int b1 = DCMAP[i1];
            int b2 = DCMAP[i2];
            int b3 = DCMAP[i3];
            // Catches ASCII characters outside the alphabet, including a '=' that appears before
            // the end.
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal char");
            }
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[op++] = (byte) o0;
            if (op < outLen) {
                out[op++] = (byte) o1;
            }
            if (op < outLen) {
                out[op++] = (byte) o2;
            }
        }
        return out;
    }
}
