// Stand-in over OpenPDF for the short name c.g.b.v0.PdfReader: wraps OpenPDF's PdfReader.
package c.g.b.v0;

import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

import java.io.IOException;

import c.g.b.s0.d_2;

public class PdfReader {

    final R r;
    // k: encrypted, v: opened with the owner password, p: the encryption, q: the password given
    public boolean k, v;
    public m1 p;
    public byte[] q;

    public PdfReader(String path, byte[] password) throws IOException {
        try {
            r = new R(path, password);
        } catch (BadPasswordException e) {
            throw new d_2(e.getMessage());
        }
        k = r.isEncrypted();
        v = r.isOwnerPasswordUsed();
        q = password;
        if (k && r.enc != null) {
            p = new m1(r.enc);
        }
    }

    public int o() {
        return r.getNumberOfPages();
    }

    public void f() {
        r.close();
    }

    // OpenPDF drops /Encrypt once read, so the standard handler's dictionary is kept as it is read
    static class R extends com.lowagie.text.pdf.PdfReader {

        // set while super() reads the file, so it has no initializer
        PdfDictionary enc;

        R(String path, byte[] password) throws IOException {
            super(path, password);
        }

        @Override
        protected PdfDictionary readDictionary() throws IOException {
            PdfDictionary d = super.readDictionary();
            if (enc == null && PdfName.STANDARD.equals(d.get(PdfName.FILTER))) {
                enc = d;
            }
            return d;
        }
    }
}
