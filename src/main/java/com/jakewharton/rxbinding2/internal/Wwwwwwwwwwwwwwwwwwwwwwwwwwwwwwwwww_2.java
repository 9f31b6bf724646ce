package com.jakewharton.rxbinding2.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/** Utility class for functional programming. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
  /**
   * One shared instance backs both public constants, so the Callable and the Predicate always
   * answer true.
   */
  private static final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww =
      new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3(true);
  public static final Callable<Boolean> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
  public static final Predicate<Object> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

  private Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2() {
    // Throws even when reached through reflection, so the class stays instance-free.
    throw new AssertionError("No instances.");
  }

  private static final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3 implements Callable<Boolean>, Predicate<Object> {
    private final Boolean Wwwwwwwww;

    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3(Boolean value) {
      this.Wwwwwwwww = value;
    }

    /**
     * Ignores the argument and always returns the stored value.
     */
    @Override public boolean test(Object o) {
      return Wwwwwwwww;
    }
    @Override public Boolean call() {
      return Wwwwwwwww;
    }
  }
}
