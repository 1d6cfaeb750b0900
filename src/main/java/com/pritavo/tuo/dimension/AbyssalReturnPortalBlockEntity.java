/*
 * Block entity for the return portal. It keeps class_2640's behaviour and only reports the type
 * registered in TuoBlocks.
 */
package com.pritavo.tuo.dimension;

import com.pritavo.tuo.block.TuoBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2640;
import net.minecraft.class_2680;

public class AbyssalReturnPortalBlockEntity extends class_2640 {

    public AbyssalReturnPortalBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public class_2591<?> method_11017() {
        return TuoBlocks.ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY;
    }
}
