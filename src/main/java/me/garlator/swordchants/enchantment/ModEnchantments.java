/*
 * Defines three registry keys, attract, launch and reach, in the enchantment registry under the
 * mod namespace; the mixins look them up in the world's registry each time they are used.
 * registerModEnchantments only writes a log line.
 */
package me.garlator.swordchants.enchantment;

import me.garlator.swordchants.Swordchants;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModEnchantments {
    /**
     * Keys only name entries; if no entry exists under a key, the mixins' lookups give null and
     * that effect is skipped.
     */
    public static final class_5321<class_1887> ATTRACT = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(Swordchants.MOD_ID, "attract"));
    public static final class_5321<class_1887> LAUNCH = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(Swordchants.MOD_ID, "launch"));
    public static final class_5321<class_1887> REACH = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(Swordchants.MOD_ID, "reach"));

    public static void registerModEnchantments() {
        Swordchants.LOGGER.info("Registering mod enchantments for " + Swordchants.MOD_ID);
    }
}
