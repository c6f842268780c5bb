/*
 * Registers portal_stomach_skip in the player category with an ender eye icon, and declares no
 * settings or handlers.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

public class PortalStomachSkip extends AbstractFeature {
    public PortalStomachSkip() {
        super("portal_stomach_skip", FeatureCategory.PLAYER, Items.ENDER_EYE);
    }
}
