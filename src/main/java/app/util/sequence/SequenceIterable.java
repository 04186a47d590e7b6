/*
 * Adapts a Sequence to java.lang.Iterable so it can drive a for-each loop; each iterator() call
 * goes straight to the sequence, so the sequence's own single-use rules apply.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable<Object> {

    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
