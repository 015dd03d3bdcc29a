// Stand-in over OpenPDF for the short name c.g.b.v0.c1: OpenPDF's PdfCopy.
package c.g.b.v0;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;

import java.io.IOException;
import java.io.OutputStream;

public class c1 extends PdfCopy {

    public c1(Document document, OutputStream os) throws DocumentException {
        super(document, os);
    }

    // appends every page of the reader
    public void b0(PdfReader reader) throws IOException, DocumentException {
        for (int i = 1; i <= reader.o(); i++) {
            c0(n0(reader, i));
        }
    }

    public PdfImportedPage n0(PdfReader reader, int page) {
        return getImportedPage(reader.r, page);
    }

    public void c0(PdfImportedPage page) throws IOException, DocumentException {
        addPage(page);
    }
}
