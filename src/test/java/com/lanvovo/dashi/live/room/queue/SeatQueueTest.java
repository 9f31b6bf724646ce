/*
 * Plain JUnit tests of the seat queue classes. ListenerQueue wraps a LinkedItemQueue and reports
 * changes to its listeners, and LinkedItemQueue on its own is checked for polling when empty and
 * for getAll returning a separate list.
 */
package com.lanvovo.dashi.live.room.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SeatQueueTest {

    @Test
    public void listenersHearEveryChangeAndSwapsApart() {
        ListenerQueue<String> queue = new ListenerQueue<>(new LinkedItemQueue<String>());
        final List<String> events = new ArrayList<>();
        // The listener records "changed" plus the new size on each change, and "swap" plus both
        // indices on each swap.
        queue.addListener(new ListenerQueue.Listener<String>() {
            @Override
            public void onChanged(ItemQueue<String> newQueue) {
                events.add("changed" + newQueue.getSize());
            }

            @Override
            public void onSwapped(int x, int y) {
                events.add("swap" + x + y);
            }
        });
        // Trace: [a,b] gives changed2; c at the end gives [a,b,c] and changed3; z at the front
        // gives [z,a,b,c] and changed4; swap(0,3) gives [c,a,b,z] and only swap03; pollFirst
        // removes c, giving [a,b,z] and changed3.
        queue.addAllItems(Arrays.asList("a", "b"));
        queue.offerLast("c");
        queue.offerFirst("z");
        queue.swap(0, 3);
        queue.pollFirst();
        assertEquals(Arrays.asList("changed2", "changed3", "changed4", "swap03", "changed3"), events);
        assertEquals(Arrays.asList("a", "b", "z"), queue.getAll());
        // offerAllFirst puts q at the head, and peek returns it without removing it.
        queue.offerAllFirst(Arrays.asList("q"));
        assertEquals("q", queue.peek());
    }

    @Test
    public void emptyQueueThrowsOnPollAndCopiesOnGetAll() {
        LinkedItemQueue<String> queue = new LinkedItemQueue<>();
        // pollFirst on an empty queue must throw IndexOutOfBoundsException; reaching the
        // AssertionError fails the test.
        try {
            queue.pollFirst();
            throw new AssertionError("pollFirst on an empty queue");
        } catch (IndexOutOfBoundsException expected) {
        }
        queue.add("a");
        // Clearing the list getAll returns leaves the queue non-empty, so getAll hands out a
        // separate list.
        queue.getAll().clear();
        assertTrue(queue.isNotEmpty());
    }
}
