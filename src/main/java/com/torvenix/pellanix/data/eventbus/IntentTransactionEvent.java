/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.torvenix.pellanix.data.eventbus;

public class IntentTransactionEvent {
}
