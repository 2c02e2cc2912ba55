// Stand-in: the game's ItemStack.
package net.minecraft;

import java.util.*;

public class class_1799 {
	public final Map<class_6880<class_1887>, Integer> enchantments = new HashMap<>();
}
