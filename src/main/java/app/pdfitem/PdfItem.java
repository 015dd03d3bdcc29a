/*
 * Holds one listed PDF's name, date, size and path as strings; the constructor takes path last.
 */
package app.pdfitem;

public class PdfItem {
    public String path;
    public String name;
    public String date;
    public String size;
    public PdfItem(String name, String date, String size, String path) {
        this.name=name;
        this.path=path;
        this.date=date;
        this.size=size;
    }
}
