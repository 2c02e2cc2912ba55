/*
 * Runs the mod's enchantments through a small game imitation: a player carrying one enchantment in
 * the main hand hits a target two blocks along x, and main prints the resulting velocity or reach
 * while the tests assert exact values.
 */
package me.garlator.swordchants;

import static me.garlator.swordchants.enchantment.ModEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import net.fabricmc.loader.Loader;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The game's part: a player at the origin hits a target two blocks away. */
public class Example {
	/**
	 * Shared by every player built here; targets built by target() keep a null world.
	 */
	static final class_3218 WORLD = new class_3218();
	static final class_5321<class_1887> KNOCKBACK = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("knockback"));

	static <E extends class_1309> E enchant(E holder, class_5321<class_1887> key, int level) {
		// Puts the level straight into the main-hand map, replacing any earlier level for that
		// key; returning the holder lets calls chain.
		holder.method_6047().enchantments.put(key, level);
		return holder;
	}

	static class_1657 player(class_5321<class_1887> key, int level) {
		class_1657 player = enchant(new class_1657(), key, level);
		player.world = WORLD;
		return player;
	}

	static class_1309 target(double verticalSpeed) {
		class_1309 target = new class_1309();
		target.x = 2;
		target.method_18800(0, verticalSpeed, 0);
		return target;
	}

	/** The game's attack: damage, then knockback if the weapon has Knockback. */
	static class_243 attack(class_1309 attacker, class_1309 target, float amount) {
		int knockback = class_1890.method_8225(KNOCKBACK, attacker.method_6047());
		// Knockback follows only a hit that lands, so zero damage or a dead target skips it. It
		// pushes along the target's offset from the origin: for Knockback 1 the stub's arithmetic
		// gives scale 0.5 / 2 = 0.25 and x velocity 0 - (-2 × 0.25) = 0.5, away from the player.
		if(target.method_64397(WORLD, new class_1282(attacker), amount) && knockback > 0)
			target.method_6005(0.5 * knockback, -target.method_23317(), -target.method_23321());
		return target.method_18798();
	}

	static void show(String name, class_1657 player, double verticalSpeed) {
		class_243 after = attack(player, target(verticalSpeed), 1);
		System.out.printf("%s: velocity (x, y) (0.00, %.2f) -> (%.2f, %.2f)%n", name, verticalSpeed, after.field_1352, after.field_1351);
	}

	public static void main(String[] args) throws Exception {
		Loader.start();
		show("Attract 3", player(ATTRACT, 3), 0);
		show("Launch 2, falling", player(LAUNCH, 2), -1);
		show("Launch 1 with Knockback 1", enchant(player(LAUNCH, 1), KNOCKBACK, 1), 0);
		System.out.println("Reach 2: player reach " + player(REACH, 2).method_55755());
	}

	@Test
	void loadRunsTheMainEntrypoint() throws Exception {
		PrintStream err = System.err;
		var log = new ByteArrayOutputStream();
		// Captures standard error so the entrypoint's log line can be searched, then restores it
		// before asserting.
		System.setErr(new PrintStream(log));
		Loader.start();
		System.setErr(err);
		assertTrue(log.toString().contains("Registering mod enchantments"));
	}

	@Test
	void attractPullsTheTargetTowardThePlayer() {
		assertEquals(-0.75, attack(player(ATTRACT, 3), target(0), 1).field_1352);
	}

	@Test
	void launchLiftsTheTarget() {
		assertEquals(0.32, attack(player(LAUNCH, 1), target(0), 1).field_1351);
	}

	@Test
	void reachExtendsTheInteractionRange() {
		assertEquals(5.0, player(REACH, 2).method_55755());
	}

	@Test
	void launchAfterKnockbackComesOnceWithItsOwnHit() {
		class_1309 target = target(0);
		// Damage alone, with no knockback call, must leave vertical speed at 0.
		target.method_64397(WORLD, new class_1282(enchant(player(LAUNCH, 3), KNOCKBACK, 1)), 1);
		assertEquals(0, target.method_18798().field_1351);
		attack(enchant(player(LAUNCH, 1), KNOCKBACK, 1), target, 1);
		// A second knockback with no new hit must not lift the target again.
		target.method_6005(0.5, -2, 0);
		assertEquals(0.32, target.method_18798().field_1351);
	}

	@Test
	void launchScalesWithResistanceAndRecoversFalls() {
		class_1309 resisting = target(-1), immune = target(-1);
		resisting.attributes.put(class_5134.field_23718, 0.5);
		immune.attributes.put(class_5134.field_23718, 1.0);
		assertEquals(0.81, attack(player(LAUNCH, 1), resisting, 1).field_1351);
		assertEquals(-1, attack(player(LAUNCH, 1), immune, 1).field_1351);
	}

	@Test
	void attractSkipsWhenItCannotPull() {
		class_1309 killed = target(0);
		killed.health = 1;
		// Each case must leave x velocity 0: a target at the origin, a zero-damage hit, a hit that
		// drops health from 1 to 0, and an attacker that is not a player.
		for(class_243 velocity : new class_243[] {attack(player(ATTRACT, 3), new class_1309(), 1), attack(player(ATTRACT, 3), target(0), 0),
				attack(player(ATTRACT, 3), killed, 1), attack(enchant(new class_1309(), ATTRACT, 3), target(0), 1)})
			assertEquals(0, velocity.field_1352);
	}
}
