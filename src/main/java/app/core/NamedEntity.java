package app.core;

/**
 * Something known by a name.
 */
public class NamedEntity {
    public final String name;

    public NamedEntity(String name) {
        this.name = name;
    }
}
