/*
 * Turns an iterator into a Sequence by wrapping it in IteratorSequence and then in
 * ConstrainedOnceSequence, which throws IllegalStateException if iterator() is requested a second
 * time rather than returning an exhausted iterator.
 */
package app.util.sequence;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class IteratorsKt {

    public static final Sequence asSequence(Iterator iterator) {
        Sequence sequence;
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence sequence2 = new IteratorSequence(iterator);
        if (!(sequence2 instanceof ConstrainedOnceSequence)) {
            sequence = new ConstrainedOnceSequence(sequence2);
        } else {
            sequence = sequence2;
        }
        return sequence;
    }
}
