// Stand-in for Minecraft's RegistryEntry (class_6880): a registered value with its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** value. */
    T comp_349();

    /** getKey. */
    Optional<class_5321<T>> method_40230();

    /** Stand-in for RegistryEntry.Reference: a value registered under an id. */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(String id, T value) {
            this.key = new class_5321<>(new class_2960(id));
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }
    }
}
