// Stand-in: the game's Registry.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> {
	Optional<class_5321<T>> method_46746(class_5321<T> key);
}
