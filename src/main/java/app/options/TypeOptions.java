/*
 * Type flags allowed by mask 0xC0001FF2 (-1073733646), where validate enforces that struct (0x100)
 * and array (0x200) exclude each other and that value (0x2) combines with neither.
 */
package app.options;

import app.OptionException;

public final class TypeOptions extends BitOptions
{
    public TypeOptions() {}

    public TypeOptions(int value)
            throws OptionException
    {
        super(value);
    }

    @Override
    public void validate(int value)
            throws OptionException
    {
        // Example: 0x300 fails here, 0x102 fails the next check, while 0x140 passes both.
        if (((value & 0x100) > 0) && ((value & 0x200) > 0)) {
            throw new OptionException("IsStruct and IsArray options are mutually exclusive", 103);
        }

        if (((value & 0x2) > 0) && ((value & 0x300) > 0)) {
            throw new OptionException("Structs and arrays can't have \"value\" options", 103);
        }

    }

    @Override
    public int getValidMask()
    {
        return -1073733646;
    }

    public boolean isIndirect()
    {
        return hasOption(64);
    }

    public boolean isArray()
    {
        return hasOption(512);
    }

    public boolean isInline()
    {
        return hasOption(4096);
    }

    public boolean isNoEscape()
    {
        return hasOption(2048);
    }

    /**
     * MIN_VALUE is the sign bit 0x80000000, which lies inside the mask; hasOption tests for != 0,
     * so the negative result still counts as set.
     */
    public boolean isHighBitSet()
    {
        return hasOption(Integer.MIN_VALUE);
    }

    //  Whether the type is a struct or array
    public boolean isComposite()
    {
        return (value & 0x300) > 0;
    }

    public boolean isStruct()
    {
        return hasOption(256);
    }

    public boolean isValue()
    {
        return hasOption(2);
    }

    /**
     * Validates the OR of both sets before assigning it, so a failing merge leaves value
     * unchanged; e.g. 0x100 merged with 0x200 throws and value stays 0x100. A null argument
     * changes nothing.
     */
    public void merge(TypeOptions newOptions)
            throws OptionException
    {
        if (newOptions != null)
        {
            int tempValue = value | newOptions.value;
            applyOptions(tempValue);
            value = tempValue;
        }
    }
}
