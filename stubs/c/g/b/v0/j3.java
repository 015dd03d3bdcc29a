// Stand-in over OpenPDF for the short name c.g.b.v0.j3: OpenPDF's PdfStamper.
package c.g.b.v0;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfStamper;

import java.io.IOException;
import java.io.OutputStream;

public class j3 extends PdfStamper {

    public j3(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        super(reader.r, os);
    }

    // type as in PdfWriter: 10 is ENCRYPTION_AES_128 | DO_NOT_ENCRYPT_METADATA. OpenPDF 2.0.5 takes
    // the 8 alone for EMBEDDED_FILES_ONLY (24) and leaves pages unencrypted, so it is not passed on.
    public void c(byte[] user, byte[] owner, int permissions, int type) throws DocumentException {
        setEncryption(user, owner, permissions, (type & 24) == 8 ? type & ~8 : type);
    }

    public void a() throws DocumentException, IOException {
        close();
    }
}
