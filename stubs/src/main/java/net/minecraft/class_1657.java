// Stand-in: the game's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
	public double method_55755() { return 3.0; }
}
