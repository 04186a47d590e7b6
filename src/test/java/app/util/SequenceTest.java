/*
 * Covers helpers that turn an iterator into a sequence, a sequence into a list, and a sequence
 * into an Iterable usable in a for-each loop.
 */
package app.util;

import static org.junit.Assert.*;

import app.util.sequence.IteratorsKt;
import app.util.sequence.SequenceIterable;
import app.util.sequence.SequenceToListKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.sequences.Sequence;
import org.junit.Test;

public class SequenceTest {
    @Test
    public void iteratorSequenceDrainsOnceIntoList() {
        Sequence seq = IteratorsKt.asSequence(Arrays.asList("a", "b", "c").iterator());
        List list = SequenceToListKt.toList(seq);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // The sequence wraps a single iterator, so once drained, asking it for another iterator
        // throws.
        assertThrows(IllegalStateException.class, () -> seq.iterator());
    }

    @Test
    public void iterableAsksTheSequenceEachTime() {
        List<Object> seen = new ArrayList<>();
        // The wrapper asks the sequence for its iterator when the loop starts.
        for (Object o : new SequenceIterable(IteratorsKt.asSequence(Arrays.asList(1, 2).iterator()))) {
            seen.add(o);
        }
        assertEquals(Arrays.asList(1, 2), seen);
        // An empty iterator yields an empty list.
        assertEquals(Collections.emptyList(), SequenceToListKt.toList(IteratorsKt.asSequence(Collections.emptyIterator())));
    }
}
