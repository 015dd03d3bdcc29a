// Stand-in over OpenPDF under the PDF library's short package c.g.b.v0: wraps OpenPDF's PdfReader and keeps
// the standard security handler's entries, which OpenPDF keeps to itself. A wrong password throws
// OpenPDF's BadPasswordException.
package c.g.b.v0;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

import java.io.IOException;

public class PdfReader {

    final R r;
    // ownerPasswordUsed: opened with the owner password; password: the password given
    public boolean encrypted, ownerPasswordUsed;
    public PdfEncryption decrypt;
    public byte[] password;

    public PdfReader(String path, byte[] password) throws IOException {
        r = new R(path, password);
        encrypted = r.isEncrypted();
        ownerPasswordUsed = r.isOwnerPasswordUsed();
        this.password = password;
        if (encrypted && r.enc != null) {
            decrypt = new PdfEncryption(r.enc);
        }
    }

    public int getNumberOfPages() {
        return r.getNumberOfPages();
    }

    public void close() {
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
