/*
 * Plain concatenation with no separator: build("img", 12) returns "img12".
 */
package unnamed;

/**
 * Builds resource names from a prefix and a number, such as "d5".
 */
public class ResourceNames {

    public static String build(String prefix, int id) {
        return prefix + id;
    }
}
