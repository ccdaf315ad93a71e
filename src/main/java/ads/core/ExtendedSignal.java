package ads.core;

/**
 * Interface extending SignalBase without adding methods, parallel to ExtendedHandler.
 */
public interface ExtendedSignal extends SignalBase {}
