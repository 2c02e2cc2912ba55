/*
 * Raises the value returned by method_55755 on class_1657 by the level of the REACH enchantment on
 * the item from method_6047, looked up in the world's enchantment registry on each call.
 */
package me.garlator.swordchants.mixin;

import me.garlator.swordchants.enchantment.ModEnchantments;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * RETURN with cancellable lets setReturnValue replace the result at every return point; level
     * 2 turns a returned 3.0 into 5.0.
     */
    @Inject(method = "method_55755", at = @At("RETURN"), cancellable = true)
    private void swordchants$addReachFromEnchantment(CallbackInfoReturnable<Double> cir) {
        class_1657 player = (class_1657) (Object) this;
        class_1937 world = player.method_73183();
        class_6880<class_1887> reach = world.method_30349().method_30530(class_7924.field_41265).method_46746(ModEnchantments.REACH).orElse(null);
        // With no registry entry under the key, the value stays unchanged.
        if(reach == null)
            return;

        class_1799 weapon = player.method_6047();
        int level = class_1890.method_8225(reach, weapon);
        if(level > 0)
            cir.setReturnValue(cir.getReturnValue() + level);
    }
}
