/*
 * Sorts objects in ascending order of priority from the wrapped ranker.
 */
package d.core;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

    public final Prioritized ranker;

    public PriorityComparator(Prioritized ranker) {
        this.ranker = ranker;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Lower priority sorts first: priorities 1 and 5 give -4, so o1 comes before o2.
        int cmp = ranker.priority(o1) - ranker.priority(o2);
        // With equal priorities, two objects of the same class compare as 0.
        if (cmp != 0) {
            return cmp;
        }

        // ties are ordered by class name
        return o1.getClass().getName().compareTo(o2.getClass().getName());
    }
}
