/*
 * Mod entry point: on initialization it calls ModEnchantments.registerModEnchantments, and MOD_ID
 * names both the logger and the namespace of the enchantment keys.
 */
package me.garlator.swordchants;

import me.garlator.swordchants.enchantment.ModEnchantments;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Swordchants implements ModInitializer {
	public static final String MOD_ID = "swordchants";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModEnchantments.registerModEnchantments();
	}
}
