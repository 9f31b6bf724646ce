/*
 * Checks CompositeComponent with anonymous children that log their tag in asked whenever they are
 * offered a back press or a page result, then answer with a fixed flag. The composite must reject
 * a duplicate tag and ask children in insertion order, stopping at the first one that returns
 * true.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry's composite: tags are unique, and back press and page results stop at the first child that takes them.
 */
public class CompositeComponentTest {

    /**
     * Shared log of which children were asked, in order, across both event kinds.
     */
    private final List<String> asked = new ArrayList<>();

    private Component child(String tag, boolean consumes) {
        return new Component() {
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public boolean onBackPressed() {
                asked.add(tag);
                return consumes;
            }

            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                asked.add(tag);
                return consumes;
            }
        };
    }

    @Test
    public void tagsAreUniqueAndTheFirstChildThatConsumesStopsTheEvent() {
        CompositeComponent composite = new CompositeComponent() {
        };
        Component first = child("a", false);
        composite.addComponent(first);
        composite.addComponent(child("b", true));
        composite.addComponent(child("c", true));
        try {
            // A second child tagged "a" is refused with IllegalArgumentException, and the first
            // "a" stays registered.
            composite.addComponent(child("a", true));
            fail("a second child with the tag a");
        } catch (IllegalArgumentException expected) {
            assertSame(first, composite.getComponent("a"));
        }

        assertTrue(composite.onBackPressed());
        assertTrue(composite.onActivityResult(1, 0, null));
        // For both events, "a" declines and "b" consumes, so "c" is never asked: a, b, a, b.
        assertEquals("[a, b, a, b]", asked.toString());

        // A new child tagged "b" removes the registered one, so removal goes by tag, not by
        // instance.
        composite.removeComponent(child("b", false));
        asked.clear();
        assertTrue(composite.onBackPressed());
        assertEquals("[a, c]", asked.toString());
        composite.removeComponent(child("c", false));
        // Only "a" remains and it declines, so the composite reports the back press as not
        // consumed.
        assertFalse(composite.onBackPressed());
    }
}
