package com.adtracker.sdk.core.base.errors;

/**
 * Checked failure of the SDK's own calls.
 */
public class SdkException extends Exception {
}
