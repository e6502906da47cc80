/*
 * Gives objects of type T a priority and says whether it accepts them.
 */
package d.core;

public interface Prioritized<T> {

    int priority(T object);

    boolean accepts(T object);
}
