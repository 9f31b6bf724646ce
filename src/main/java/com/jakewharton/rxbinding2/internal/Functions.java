/*
 * Supplies one shared constant that always answers true, usable both as a Callable and as a
 * Predicate.
 */
package com.jakewharton.rxbinding2.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/** Utility class for functional programming. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Functions {
  /**
   * One Always instance backs both public constants below, so they are the same object.
   */
  private static final Always ALWAYS_TRUE =
      new Always(true);
  public static final Callable<Boolean> CALLABLE_ALWAYS_TRUE = ALWAYS_TRUE;
  public static final Predicate<Object> PREDICATE_ALWAYS_TRUE = ALWAYS_TRUE;

  private Functions() {
    // Throwing here also stops reflective construction from making an instance.
    throw new AssertionError("No instances.");
  }

  private static final class Always implements Callable<Boolean>, Predicate<Object> {
    private final Boolean value;

    Always(Boolean value) {
      this.value = value;
    }

    @Override public boolean test(Object o) {
      // Ignores the argument; the unboxing cannot fail, since the only instance holds true.
      return value;
    }
    @Override public Boolean call() {
      return value;
    }
  }
}
