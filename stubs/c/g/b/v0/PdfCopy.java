// Stand-in over OpenPDF under the PDF library's short package c.g.b.v0: OpenPDF's PdfCopy, taking this package's PdfReader.
package c.g.b.v0;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfImportedPage;

import java.io.IOException;
import java.io.OutputStream;

public class PdfCopy extends com.lowagie.text.pdf.PdfCopy {

    public PdfCopy(Document document, OutputStream os) throws DocumentException {
        super(document, os);
    }

    // appends every page of the reader
    public void addDocument(PdfReader reader) throws IOException, DocumentException {
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            addPage(getImportedPage(reader, i));
        }
    }

    public PdfImportedPage getImportedPage(PdfReader reader, int page) {
        return getImportedPage(reader.r, page);
    }
}
