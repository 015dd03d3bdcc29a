/*
 * Holds one name string, reachable through the static instance field.
 */
package app.model;

public class SharedState {
    public static SharedState instance;
    public String name;
}
