// Stand-in over OpenPDF for the short name c.g.b.Document: a Document with b() to open it.
package c.g.b;

public class Document extends com.lowagie.text.Document {

    public void b() {
        open();
    }
}
