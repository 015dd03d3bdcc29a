/*
 * Read-only view of a node: string name, description and value, plus its ObjectOptions flags.
 */
package app.metadata;

import app.options.ObjectOptions;

public interface NodeInfo
{
    public String getName();

    public String getDescription();

    public String getValue();

    public ObjectOptions getOptions();
}
