/*
 * Checks the option bit-set classes. Their constructors reject bits outside each class's mask with
 * an OptionException that names the bits in hex. TypeOptions adds mutual-exclusion rules and a
 * merge that leaves the value unchanged when it fails. OutputOptions derives an encoding name from
 * its low bits and clones its extra fields. ParseOptions starts with the allow-unknown bit set.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.options.ObjectOptions;
import app.options.OutputOptions;
import app.options.ParseOptions;
import app.options.TypeOptions;

import org.junit.Test;

/** The option bit-sets: the mask check, the subclass rules and the derived values. */
public class OptionsTest {

    /**
     * Returns the rejection message for a TypeOptions value, or null when the constructor accepts
     * it.
     */
    private static String rejection(int value) {
        try {
            new TypeOptions(value);
            return null;
        } catch (OptionException e) {
            return e.getMessage();
        }
    }

    @Test
    public void bitsOutsideTheMaskAreRejectedWithTheirHexValue() throws Exception {
        try {
            // 0x2200 combines the allowed bit 0x200 with 0x2000, and only the offending 0x2000
            // appears in the message.
            new ObjectOptions(0x2200);
            fail("0x2000 lies outside the mask");
        } catch (OptionException e) {
            assertEquals("The option bit(s) 0x2000 are invalid!", e.getMessage());
        }
        ObjectOptions ok = new ObjectOptions(0x1200);
        assertEquals("0x1200", ok.toString());
        assertTrue(ok.hasOption(0x200));
        // Equality compares the bit values, so a second instance built from 0x1200 equals this
        // one.
        assertEquals(new ObjectOptions(0x1200), ok);
    }

    @Test
    public void typeOptionRulesAndMerge() throws Exception {
        // 0x300 sets both 0x100, the struct bit, and 0x200, the array bit.
        assertEquals("IsStruct and IsArray options are mutually exclusive", rejection(0x300));
        assertEquals("Structs and arrays can't have \"value\" options", rejection(0x102));
        // Value bit 0x2 combined with the indirect bit 0x40 passes every rule.
        assertNull(rejection(0x2 | 0x40));

        TypeOptions type = new TypeOptions(0x100);
        assertTrue(type.isStruct() && type.isComposite() && !type.isArray());
        try {
            type.merge(new TypeOptions(0x200));
            fail("struct merged with array");
        } catch (OptionException expected) {
            // The failed merge leaves the value at 0x100.
            assertEquals(0x100, type.value);
        }
        type.merge(new TypeOptions(0x40));
        assertTrue(type.isIndirect());
        // Merging null changes nothing and leaves 0x100 | 0x40 = 0x140.
        type.merge(null);
        assertEquals(0x140, type.value);
    }

    @Test
    public void outputAndParseOptions() throws Exception {
        OutputOptions out = new OutputOptions(0x110);
        assertTrue(out.isWideChars() && out.isSorted());
        // With neither 0x1 nor 0x2 set, the encoding is UTF-8. Setting 0x2 alone gives UTF-16BE,
        // and setting 0x1 as well gives UTF-16LE.
        assertEquals("UTF-8", out.getEncodingName());
        out.setOption(0x2, true);
        assertEquals("UTF-16BE", out.getEncodingName());
        out.setOption(0x1, true);
        assertEquals("UTF-16LE", out.getEncodingName());
        // clone re-checks the value: the low bits lie outside the mask
        assertNull(out.clone());
        // Clearing both low bits restores 0x110, so the clone now succeeds and copies depth and
        // bufferSize. setBufferSize returns the same object, which lets clone be chained onto it.
        out.setOption(0x3, false);
        out.depth = 2;
        OutputOptions copy = (OutputOptions) out.setBufferSize(10).clone();
        assertEquals(0x110, copy.value);
        assertEquals(2, copy.depth);
        assertEquals(10, copy.bufferSize);

        ParseOptions parse = new ParseOptions();
        assertTrue(parse.isAllowUnknown());
        // Bit 8 is the allow-unknown flag that the default constructor sets.
        parse.setOption(8, false);
        assertFalse(parse.isAllowUnknown());
    }
}
