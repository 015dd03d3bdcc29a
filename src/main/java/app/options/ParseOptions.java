/*
 * Parse flags whose default sets bits 8 and 16 (24), both inside mask 61, so isAllowUnknown is
 * true by default.
 */
package app.options;

public final class ParseOptions extends BitOptions
{
    public ParseOptions()
    {
        setOption(24, true);
    }

    @Override
    public int getValidMask()
    {
        return 61;
    }

    public boolean isAllowUnknown()
    {
        return hasOption(8);
    }
}
