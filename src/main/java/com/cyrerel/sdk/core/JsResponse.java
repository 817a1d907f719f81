/*
 * Immutable pair of a message payload and the name of the script function meant to receive it,
 * with equality defined over both fields.
 */
package com.cyrerel.sdk.core;

final class JsResponse {
    final String message;
    final String function;
    static final JsResponse EMPTY = new JsResponse("", "");

    public JsResponse(String message, String function) {
        this.message = message;
        this.function = function;
    }

    public final boolean isEmpty() {
        // Counts as empty when it is the shared EMPTY instance or when its function name is blank,
        // whatever the message holds.
        return this == EMPTY || this.function.trim().isEmpty();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            JsResponse response = (JsResponse) other;
            return this.message.equals(response.message) ? this.function.equals(response.function) : false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, so equal responses share a hash code.
        return this.message.hashCode() * 31 + this.function.hashCode();
    }

    @Override
    public final String toString() {
        return "ResponseToJS{message='" + this.message + '\'' + ", function='" + this.function + '\'' + '}';
    }
}
