/*
 * Callback implementation that adds no members of its own.
 */
package ads.core;

public final class NoOpCallback implements Callback {}
