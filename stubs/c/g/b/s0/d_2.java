// Stand-in over OpenPDF for the short name c.g.b.s0.d_2: thrown for a wrong PDF password.
package c.g.b.s0;

import java.io.IOException;

public class d_2 extends IOException {

    public d_2(String message) {
        super(message);
    }
}
