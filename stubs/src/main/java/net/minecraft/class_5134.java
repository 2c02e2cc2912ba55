// Stand-in: the game's EntityAttributes.
package net.minecraft;

public class class_5134 {
	public static final class_6880<class_1320> field_23718 = new class_6880<>() {};
}
