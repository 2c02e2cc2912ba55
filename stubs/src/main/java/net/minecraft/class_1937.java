// Stand-in: the game's World; entries exist where data files do.
package net.minecraft;

import java.util.Optional;

public class class_1937 implements class_5455 {
	public class_5455 method_30349() { return this; }

	public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> registry) {
		return key -> Optional.ofNullable(ClassLoader.getSystemResource("data/" + key.value().namespace() + "/" + registry.value().path() + "/" + key.value().path() + ".json"))
				.map(data -> key);
	}
}
