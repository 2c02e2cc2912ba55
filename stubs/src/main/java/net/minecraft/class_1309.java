// Stand-in: the game's LivingEntity.
package net.minecraft;

import java.util.*;

public class class_1309 extends class_1297 {
	public float health = 20;
	public final Map<class_6880<class_1320>, Double> attributes = new HashMap<>();
	private final class_1799 mainHand = new class_1799();

	public boolean method_5805() { return health > 0; }
	public class_1799 method_6047() { return mainHand; }
	public double method_45325(class_6880<class_1320> attribute) { return attributes.getOrDefault(attribute, 0.0); }

	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		boolean landed = method_5805() && amount > 0;
		if (landed)
			health -= amount;
		return landed;
	}

	/**
	 * Unlike the game's takeKnockback, ignores resistance and keeps full rather than halved old
	 * velocity.
	 */
	public void method_6005(double strength, double x, double z) {
		double scale = strength / Math.sqrt(x * x + z * z);
		class_243 velocity = method_18798();
		method_18800(velocity.field_1352 - x * scale, velocity.field_1351, velocity.field_1350 - z * scale);
	}
}
