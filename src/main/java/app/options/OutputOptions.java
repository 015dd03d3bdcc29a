/*
 * Output settings that combine flag bits, checked against mask 0x3370 (13168), with plain fields
 * for buffer size, newline, indent, depth and key sorting.
 */
package app.options;

import app.OptionException;

public final class OutputOptions extends BitOptions
{
    public int bufferSize = 2048;
    public String newline = "\n";
    public String indent = "  ";
    public int depth = 0;
    public boolean sortKeys = false;

    public OutputOptions() {}

    public OutputOptions(int value)
            throws OptionException
    {
        super(value);
    }

    /**
     * Builds the copy through the int constructor, so the mask is checked again; on
     * OptionException it returns null.
     */
    @Override
    public Object clone()
    {
        try
        {
            OutputOptions obj = new OutputOptions(value);
            obj.depth = depth;
            obj.indent = indent;
            obj.newline = newline;
            obj.bufferSize = bufferSize;
            return obj;
        }
        catch (OptionException ignored) {}
        return null;
    }

    @Override
    public int getValidMask()
    {
        return 13168;
    }

    public boolean isWideChars()
    {
        return hasOption(256);
    }

    public boolean isSorted()
    {
        return hasOption(16);
    }

    /**
     * Only the two low bits choose the encoding: 2 gives UTF-16BE, 3 gives UTF-16LE, and 0 or 1
     * fall back to UTF-8.
     */
    public String getEncodingName()
    {
        if ((value & 0x3) == 2) {
            return "UTF-16BE";
        }
        if ((value & 0x3) == 3) {
            return "UTF-16LE";
        }
        return "UTF-8";
    }

    /**
     * Returns this so calls can be chained; the size is stored without a range check.
     */
    public OutputOptions setBufferSize(int size)
    {
        bufferSize = size;
        return this;
    }
}
