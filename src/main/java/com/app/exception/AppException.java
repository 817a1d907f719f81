/*
 * A final checked exception type, adding no fields or constructors.
 */
package com.app.exception;

public final class AppException extends Exception {
}
