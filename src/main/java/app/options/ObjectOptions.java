/*
 * Option set whose only allowed bits are 0x200, 0x400, 0x800 and 0x1000 (mask 0x1e00), with no
 * extra rules across bits.
 */
package app.options;

import app.OptionException;

public final class ObjectOptions extends BitOptions
{
    public ObjectOptions() {}

    public ObjectOptions(int value)
            throws OptionException
    {
        super(value);
    }

    @Override
    public int getValidMask()
    {
        return 0x1e00;
    }
}
