package app.crypto;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a shared boolean flag.
 */
public abstract class FlagHolder {    /**
     * Default disabled state
     */
        public static final BooleanFlag DISABLED = new ConstantFlag(false);

        /**
         * Encapsulates a state that is set once at construction.
         */
        private static class ConstantFlag implements BooleanFlag {

            private final AtomicBoolean value;

            ConstantFlag(boolean value) {
                this.value = new AtomicBoolean(value);
            }

            @Override
            public boolean getValue() {
                return value.get();
            }

        }

}
