// Stand-in over OpenPDF under the PDF library's short package c.g.b.v0: the standard security handler's entries.
package c.g.b.v0;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.crypto.ARCFOUREncryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class PdfEncryption {

    // the standard 32-byte password pad
    public static final byte[] pad = {
            (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
            (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
            (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A};

    // the O entry
    public byte[] ownerKey;
    private final int rev, keyLength;

    /**
     * Only the O, R and Length entries are kept here; the user key, permissions and document ID
     * that the library's PdfEncryption also holds are not read.
     */
    PdfEncryption(PdfDictionary enc) {
        ownerKey = enc.getAsString(PdfName.O).getBytes();
        rev = enc.getAsNumber(PdfName.R).intValue();
        PdfNumber len = enc.getAsNumber(PdfName.LENGTH);
        keyLength = rev == 2 || len == null ? 5 : len.intValue() / 8;
    }

    // pads or cuts a password to 32 bytes
    public byte[] padPassword(byte[] pw) {
        byte[] out = new byte[32];
        int n = pw == null ? 0 : Math.min(pw.length, 32);
        if (n > 0) {
            System.arraycopy(pw, 0, out, 0, n);
        }
        System.arraycopy(pad, 0, out, n, 32 - n);
        return out;
    }

    // the padded user password, from the O entry and the padded owner password
    public byte[] computePaddedUserPassword(byte[] ownerEntry, byte[] paddedOwnerPw) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] key = md5.digest(paddedOwnerPw);
        if (rev >= 3) {
            for (int i = 0; i < 50; i++) {
                key = md5.digest(Arrays.copyOf(key, keyLength));
            }
        }
        key = Arrays.copyOf(key, keyLength);
        byte[] out = ownerEntry.clone();
        ARCFOUREncryption rc4 = new ARCFOUREncryption();
        if (rev == 2) {
            rc4.prepareARCFOURKey(key);
            rc4.encryptARCFOUR(out);
        } else {
            byte[] k = new byte[keyLength];
            for (int i = 19; i >= 0; i--) {
                for (int b = 0; b < keyLength; b++) {
                    k[b] = (byte) (key[b] ^ i);
                }
                rc4.prepareARCFOURKey(k);
                rc4.encryptARCFOUR(out);
            }
        }
        return out;
    }
}
