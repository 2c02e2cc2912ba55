/*
 * Adds sword enchantment effects to class_1309 through Mixin hooks on method_64397 and
 * method_6005. After method_64397 returns true for a living target hit by a class_1657, the held
 * item's ATTRACT level drives a method_6005 call and its LAUNCH level an upward velocity change.
 * When the item also has knockback, the launch is parked in swordchants$pendingLaunchBoost and
 * applied at the end of the next method_6005 call. The head of method_64397 clears that field, so
 * a boost never carries over from an earlier call.
 */
package me.garlator.swordchants.mixin;

import me.garlator.swordchants.enchantment.ModEnchantments;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    /**
     * Boost held between the damage hook and the next method_6005 call or hit on this entity; 0
     * means nothing is pending.
     */
    @Unique
    private double swordchants$pendingLaunchBoost;

    @Unique
    private static void swordchants$applyLaunchVelocity(class_1309 target, double verticalBoost) {
        class_243 velocity = target.method_18798();
        // A falling target gets 65% of its downward speed back as extra lift: with y velocity -0.4
        // and boost 0.32, recovery is 0.26 and the new y is 0.58; with y 0.2 it is 0.52.
        double fallingRecovery = Math.max(0.0, -velocity.field_1351) * 0.65;
        double chainedY = Math.max(0.0, velocity.field_1351) + verticalBoost + fallingRecovery;
        target.method_18800(velocity.field_1352, chainedY, velocity.field_1350);
        target.field_64356 = true;
    }

    @Inject(method = "method_64397", at = @At("HEAD"))
    private void swordchants$dropPendingLaunch(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Cleared at the start so a boost left over from an earlier hit that was never followed by
        // method_6005 cannot fire on this one.
        swordchants$pendingLaunchBoost = 0.0;
    }

    @Inject(method = "method_64397", at = @At("TAIL"))
    private void swordchants$attractAndLaunchOnDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 target = (class_1309) (Object) this;
        if(!cir.getReturnValue() || !target.method_5805())
            return;

        if(!(source.method_5529() instanceof class_1657 attacker))
            return;

        class_6880<class_1887> attract = world.method_30349().method_30530(class_7924.field_41265).method_46746(ModEnchantments.ATTRACT).orElse(null);
        class_6880<class_1887> launch = world.method_30349().method_30530(class_7924.field_41265).method_46746(ModEnchantments.LAUNCH).orElse(null);
        class_1799 weapon = attacker.method_6047();

        // Attract runs before launch, so its own method_6005 call finds no pending boost and
        // cannot consume the one stored below.
        if(attract != null) {
            int level = class_1890.method_8225(attract, weapon);
            if(level > 0) {
                double x = target.method_23317() - attacker.method_23317();
                double z = target.method_23321() - attacker.method_23321();

                // Skips a zero horizontal offset, as when the attacker stands straight above the
                // target; level 2 gives strength 0.5.
                if(x * x + z * z != 0) {
                    double strength = 0.25 * level;
                    target.method_6005(strength, x, z);
                }
            }
        }

        if(launch != null) {
            int level = class_1890.method_8225(launch, weapon);
            if(level > 0) {
                // An attribute value of 0.25 scales the boost to 0.75; a value of 1 or more
                // returns early, so no launch happens at all.
                double resistanceScale = Math.max(0.0, 1.0 - target.method_45325(class_5134.field_23718));
                if(resistanceScale <= 0.0)
                    return;

                // Level 1 gives 0.32, level 3 gives 0.48, before scaling.
                double verticalBoost = 0.24 + 0.08 * level;
                verticalBoost *= resistanceScale;

                class_6880<class_1887> knockback = world.method_30349().method_30530(class_7924.field_41265)
                        .method_46746(class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("knockback"))).orElse(null);
                // With knockback on the weapon, the launch is deferred until the knockback has been applied
                if(knockback != null && class_1890.method_8225(knockback, weapon) > 0) {
                    // Held for the knockback that follows this hit; a sweep's side targets get none.
                    swordchants$pendingLaunchBoost = Math.max(swordchants$pendingLaunchBoost, verticalBoost);
                } else {
                    swordchants$applyLaunchVelocity(target, verticalBoost);
                }
            }
        }
    }

    @Inject(method = "method_6005", at = @At("TAIL"))
    private void swordchants$applyPendingLaunch(double strength, double x, double z, CallbackInfo ci) {
        if(swordchants$pendingLaunchBoost <= 0.0)
            return;

        class_1309 target = (class_1309) (Object) this;
        swordchants$applyLaunchVelocity(target, swordchants$pendingLaunchBoost);
        // Reset after use so one stored boost launches only once.
        swordchants$pendingLaunchBoost = 0.0;
    }
}
