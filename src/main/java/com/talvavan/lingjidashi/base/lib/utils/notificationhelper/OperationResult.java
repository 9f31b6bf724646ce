/*
 * Wraps either a message string or an int id in one ValueHolder typed behind a wildcard, so
 * callers must know which constructor was used and cast getValue's result.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

public class OperationResult {

    private final ValueHolder<?> holder;

    public OperationResult(String message) {
        holder = new ValueHolder<>(message);
    }

    public OperationResult(int id) {
        holder = new ValueHolder<>(id);
    }

    public ValueHolder<?> getHolder() {
        return holder;
    }

    public static class ValueHolder<T> {
        private T value;

        public ValueHolder(T val) {
            value = val;
        }

        public T getValue() {
            return value;
        }

        /**
         * Returns the same holder for chaining; through the wildcard type that getHolder returns,
         * only null can be passed here.
         */
        public ValueHolder<T> setValue(T val) {
            this.value = val;
            return this;
        }
    }
}
