/*
 * Base for option sets stored as the bits of one int. Each subclass names its allowed bits through
 * getValidMask; applyOptions rejects any other bit with OptionException code 103 and then calls
 * the validate hook for rules across bits. The int constructor checks before storing, while
 * setOption and the no-argument constructor change value without any check.
 */
package app.options;

import app.OptionException;
import app.util.TextBuilder;

public abstract class BitOptions
{
    public int value = 0;

    public BitOptions(int value) throws OptionException
    {
        applyOptions(value);
        applyOptions(value);
        this.value = value;
    }

    @Override
    public boolean equals(Object options)
    {
        return value == ((BitOptions)options).value;
    }

    @Override
    public int hashCode()
    {
        return value;
    }

    public BitOptions() {}

    // Hook for subclasses to reject invalid option combinations
    public void validate(int value)
            throws OptionException

    {

    }

    public final void applyOptions(int value)
            throws OptionException
    {
        // & binds tighter than ^, so this yields the bits of value outside the mask; e.g. mask
        // 0x1e00 and value 0x2200 give 0x2000, which is reported in the message.
        int temp = value & getValidMask() ^ value;
        if (temp != 0) {
            throw new OptionException(TextBuilder.newBuilder("The option bit(s) 0x").append(Integer.toHexString(temp)).append(" are invalid!").toString(), 103);
        }

        validate(value);

    }

    /**
     * True if any bit of flag is set, not all of them: hasOption(24) is true when only 8 is set.
     */
    public boolean hasOption(int flag)
    {
        return (flag & value) != 0;
    }

    public abstract int getValidMask();

    public void setOption(int flag, boolean set)
    {
        if (set) {
            value |= flag;
        } else {
            // flag ^ 0xFFFFFFFF equals ~flag, so only flag's bits are cleared; e.g. value 0x18
            // with flag 0x8 becomes 0x10.
            value &= (flag ^ 0xFFFFFFFF);
        }
    }

    @Override
    public String toString()
    {
        return TextBuilder.newBuilder("0x").append(Integer.toHexString(value)).toString();
    }
}
