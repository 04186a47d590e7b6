/*
 * Drains a sequence into a new ArrayList in iteration order and returns it through Kotlin's
 * optimizeReadOnlyList helper, which may swap an empty or one-element result for a compact
 * read-only list.
 */
package app.util.sequence;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import java.util.List;

public final class SequenceToListKt extends IteratorsKt {

    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            arrayList.add(obj);
        }
        return CollectionsKt.optimizeReadOnlyList(arrayList);
    }
}
