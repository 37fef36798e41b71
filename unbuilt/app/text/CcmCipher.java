/*
 * Performs CCM authenticated encryption or decryption in place over data[offset, offset + length),
 * using the key, nonce, associated data and tag buffer held in a CcmParameters. processCcm checks
 * the nonce and tag buffer and builds the counter block. On encryption it first computes the
 * CBC-MAC over the plaintext via computeMac, encrypts that tag with the counter stream into
 * ccm.mac, then encrypts the data. On decryption it decrypts the received tag and the data first,
 * then recomputes the MAC over the recovered plaintext and compares. computeMac formats the B_0
 * block and the length-prefixed, zero-padded associated data before feeding the payload to the
 * CbcMac.
 */
package app.text;

import lombok.SneakyThrows;

/**
 * <p>
 * Cipher with CCM encryption/decryption mode.
 * </p>
 * <p>
 * CCM cipher hybrid mode is used for authenticated encryption. It combines a
 * CBC-MAC over the data with counter mode encryption.
 * </p>
 */

public class CcmCipher extends CipherBase2 {
    /**
     * Preconditions are a nonce of 7 to 13 bytes and a non-null ccm.mac of exactly macLength
     * bytes. A CryptoException is thrown when these fail, when the length does not fit the length
     * field, when any engine step fails, or when the tag does not match on decryption.
     */
    @SneakyThrows
    public static void processCcm(CcmParameters ccm, byte[] data, int offset, int length, boolean enc) {
        // 判断CCM的相关参数是否合法
        // CCM的数据长度参数q和nonce需要满足特定要求
        if (ccm.nonce == null || ccm.nonce.length < 7 || ccm.nonce.length > 13) {
            throw new CryptoException(StringDecoder.xorDecode("", 0, 14, 51));
        }

        if (ccm.mac == null || ccm.mac.length != ccm.macLength) {
            throw new CryptoException(StringDecoder.xorDecode("", 14, 23, 88));
        }

        // q is the size in bytes of the length field, 15 minus the nonce length. A 13-byte nonce
        // gives q = 2, so length must stay below 1 << 16 = 65536. For q of 4 or more the check is
        // skipped, since 1 << 32 wraps to 1 in int arithmetic.
        int q = 15 - ccm.nonce.length;
        if (q < 4) {
            if (length >= (1 << (8 * q))) {
                throw new CryptoException(StringDecoder.xorDecode("", 37, 22, 14));
            }
        }

        // 第0个字节填入
        byte[] ctr1 = new byte[16];
        // The counter block's flag byte holds q - 1 in its low three bits, for example 1 for a
        // 13-byte nonce. The nonce follows it, and the remaining bytes stay zero as the counter.
        int i = 14 - ccm.nonce.length;
        ctr1[0] = (byte) (i & 0x07);
        System.arraycopy(ccm.nonce, 0, ctr1, 1, ccm.nonce.length);

        DigestEngine aes  = new AesEngine();

        // 初始CTR模式
        aes.verify(ccm.key);
        aes.load(ctr1);
        aes.bitCount = 6;
        aes.pos = 0x01;

        AesEngine macEngine;
        CbcMac ctr = new CbcMac(macEngine = new AesEngine(), ccm.key, new byte[16], macEngine.getBlockSize() / 2, 3);
        ctr.start();
        // bl2 is used as the block size in bytes, both for stepping through full blocks and for
        // sizing the zero-padded tail.
        int bl2 = aes.state / 8;
        byte[] cipherBuffer;
        if (enc) {
            // 加密模式
            CipherTransform ctr0 = aes.finishCopy();

            // Ciphertext is written back into data in place, so the MAC must be taken over the
            // plaintext before any block is processed.
            cipherBuffer = data;
            // 计算MAC，length为输入数据长度，offset为起始位置
            byte[] mac = computeMac(ccm, ctr, data, offset, length);

            // 加密MAC
            try {
                // The tag is encrypted before the payload, so it takes the first keystream block
                // and the payload blocks follow it in the counter sequence.
                ctr0.processBlock(mac, 0, mac.length, mac, 0);
            } catch (Exception ex) {
                throw new CryptoException(ex.toString());
            }
            // Only the first macLength bytes of the encrypted block become the tag.
            System.arraycopy(mac, 0, ccm.mac, 0, ccm.macLength);
            // 16(AES_BLOCK) * n + n2 = length
            int off = offset;
            // 加密AES_BLOCK*N部分数据
            while (off < offset + length - bl2) {
                try {
                    ctr0.processBlock(cipherBuffer, off, mac.length, data, off);
                    off += bl2;
                } catch (Exception ex) {
                    throw new CryptoException(ex.toString());
                }
            }
            // The loop runs only while more than bl2 bytes remain, so the tail holds 1 to bl2
            // bytes, or 0 when length is 0. For example, length 40 with bl2 16 processes offsets 0
            // and 16, stops at 32, and leaves rem = 8.
            int rem = offset + length - off;
            byte[] del;
            if (rem > 0) {
                // The tail is zero-padded to a full block for doFinal, and only rem bytes of the
                // result are copied back.
                del = new byte[bl2];
                System.arraycopy(cipherBuffer, off, del, 0, rem);
            } else {
                del = new byte[0];
            }
            byte[] dfs;

            // 加密余数部分
            try {
                dfs = ctr0.doFinal(del, 0, del.length);
            } catch (Exception e) {
                throw new CryptoException(e.toString());
            }
            System.arraycopy(dfs, 0, cipherBuffer, off, rem);
        } else {
            // cipherBuffer here is a scratch block that receives the transmitted tag and is
            // decrypted in place.
            cipherBuffer = new byte[bl2];
            byte[] ser = null;
            // 解密模式
            CipherTransform cdr = aes.finish();
            try {
                // 复制收到的MAC
                System.arraycopy(ccm.mac, 0, cipherBuffer, 0, ccm.macLength);

                // 解密MAC
                cdr.processBlock(cipherBuffer, 0, cipherBuffer.length, cipherBuffer, 0);
                // 解密密文
                int alen = offset + cdr.processBlock(data, offset, length, data, offset);

                // processBlock returns how many bytes it handled, so alen is the absolute index
                // where the unprocessed tail starts and ald is its length. For example, offset 0,
                // length 40 and a return of 32 give alen 32 and ald 8.
                int ald = length - alen + offset;

                // The tail is padded to a full block before doFinal, and only ald bytes are
                // written back into data.
                byte[] op = new byte[bl2];
                System.arraycopy(data, alen, op, 0, ald);

                // 计算出解密数据
                ser = cdr.doFinal(op, 0, bl2);

                // 输出解密结果
                System.arraycopy(ser, 0, data, alen, ald);
            } catch (Exception e) {
                throw new CryptoException(e.toString());
            }

            // 判断计算出Mac与解密得到Mac是否相等
            byte[] mac = computeMac(ccm, ctr, data, offset, length);
            // Every one of the macLength bytes is compared before deciding. On a mismatch the
            // exception is thrown after data already holds the decrypted bytes.
            boolean foo = true;
            for (i = 0; i < ccm.macLength; i++) {
                if (mac[i] != cipherBuffer[i]) {
                    foo = false;
                }
            }
            if (!foo) {
                throw new CryptoException(StringDecoder.xorDecode("", 59, 31, 57));
            }
        }
    }

    /**
     * Formats B_0 and feeds B_0, the encoded associated data and the payload into ctr, then
     * returns the finished MAC, which is also stored in ctr.output. ctr must already have been
     * started by the caller.
     */
    public static byte[] computeMac(CcmParameters ccm, CbcMac ctr, byte[] data, int offset, int length)
            throws CryptoException {
        byte[] B_0 = new byte[16];

        // 计算AData是否存在
        boolean foo;
        if (ccm.associatedData != null && ccm.associatedData.length > 0) {
            foo = true;
        } else {
            foo = false;
        }

        if (foo) {
            // The Adata bit 0x40 is set only for non-empty associated data. For example, with
            // associated data, macLength 16 and a 13-byte nonce, the flags become 0x40 | (7 << 3)
            // | 1 = 0x79.
            B_0[0] |= 0x04 << 4;
        }
        // 计算出Mlen，为Tlen-2/2,并移动三位
        B_0[0] |= (((ccm.macLength - 2) / 2) & 0x07) << 3;
        // 低三位为14减去nonce长度
        B_0[0] |= 14 - ccm.nonce.length & 0x07;

        // 从下标1起填入nonce
        System.arraycopy(ccm.nonce, 0, B_0, 1, ccm.nonce.length);

        // 末尾放置数据长度值
        int qRem = length;
        // The payload length is written big-endian backwards from byte 15 and stops when no bits
        // remain. Length 300 = 0x012C gives B_0[15] = 0x2C and B_0[14] = 0x01, while length 0
        // writes nothing.
        for (int i = 1; qRem > 0; i++) {
            B_0[16 - i] = (byte) (qRem & 0xFF);
            qRem = qRem >>> 8;
        }
        // B_0与B_1, ... B_r单元填入CBC_Mac
        ctr.update(B_0, 0, 16);
        // 填充AData长度
        if (foo) {
            int flen = 2;
            // Associated data shorter than 0xFF00 bytes gets a two-byte length prefix. Longer data
            // gets the marker 0xFF 0xFE followed by four length bytes. flen counts the bytes fed
            // so far so that padding can be computed.
            if (ccm.associatedData.length < (0xFFFF - 0xFF)) {
                ctr.update((byte) (ccm.associatedData.length >> 8));
                ctr.update((byte) ccm.associatedData.length);
            } else {
                ctr.update((byte) 0xFF);
                ctr.update((byte) 0xFE);
                ctr.update((byte) (ccm.associatedData.length >> 24));
                ctr.update((byte) (ccm.associatedData.length >> 16));
                ctr.update((byte) (ccm.associatedData.length >> 8));
                ctr.update((byte) ccm.associatedData.length);
                flen = 6;
            }
            // 继续填充AData数据，不足16(AES_BLOCK)字节做填充
            ctr.update(ccm.associatedData, 0, ccm.associatedData.length);
            flen += ccm.associatedData.length;
            // Pads the associated-data section to a 16-byte boundary. For example, 20 bytes of
            // data gives flen = 22, 22 % 16 = 6, and 10 zero bytes are added.
            flen = flen % 16;
            if (flen != 0) {
                for (; flen != 16; flen++) {
                    ctr.update((byte) 0);
                }
            }
        }
        // 放置进加密的Data
        ctr.update(data, offset, length);
        // 处理MAC
        ctr.output = ctr.doFinal();

        byte[] dr = new byte[length];
        System.arraycopy(data, offset, dr, 0, length);
        return ctr.output;
    }
}
