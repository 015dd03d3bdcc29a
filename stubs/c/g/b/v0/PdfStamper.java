// Stand-in over OpenPDF under the PDF library's short package c.g.b.v0: OpenPDF's PdfStamper, taking this package's PdfReader.
package c.g.b.v0;

import com.lowagie.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

public class PdfStamper extends com.lowagie.text.pdf.PdfStamper {

    public PdfStamper(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        super(reader.r, os);
    }

    // type as in PdfWriter: 10 is ENCRYPTION_AES_128 | DO_NOT_ENCRYPT_METADATA. OpenPDF 2.0.5 takes
    // the 8 alone for EMBEDDED_FILES_ONLY (24) and leaves pages unencrypted, so it is not passed on.
    @Override
    public void setEncryption(byte[] user, byte[] owner, int permissions, int type) throws DocumentException {
        super.setEncryption(user, owner, permissions, (type & 24) == 8 ? type & ~8 : type);
    }
}
