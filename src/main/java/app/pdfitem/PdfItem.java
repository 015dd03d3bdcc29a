package app.pdfitem;

public class PdfItem {
    public String path;
    public String title;
    public String date;
    public String size;
    public PdfItem(String title, String path, String date, String size) {
        this.title=title;
        this.path=path;
        this.date=date;
        this.size=size;
    }
}
