/*
 * Unchecked exception with no fields or message of its own.
 */
package com.zalletia.android.infiniapp.utils.exceptions;

public class StorageNotReadableException extends RuntimeException {
}
