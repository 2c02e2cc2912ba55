// Stand-in: the game's Entity.
package net.minecraft;

public class class_1297 {
	public class_1937 world;
	/**
	 * No y coordinate, unlike the game's Entity.
	 */
	public double x, z;
	public boolean field_64356;
	private class_243 velocity = new class_243(0, 0, 0);

	public class_1937 method_73183() { return world; }
	public double method_23317() { return x; }
	public double method_23321() { return z; }
	public class_243 method_18798() { return velocity; }
	public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
}
