package ads.core;

/**
 * Interface extending SignalBase without adding any methods, as ExtendedSignal also does.
 */
public interface ExtendedHandler extends SignalBase {}
