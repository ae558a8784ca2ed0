/*
 * Holds a lookup table indexed by AddOrReduceView.NumState ordinal, filled once by the static
 * initializer. LEAST_PURCHASE gives 1, MAX_AVAILABLE 2 and MAX_SELECT 3. Any other constant's slot
 * stays 0.
 */
package com.normeno.app.crm.channel.view.widget;

/**
 * Maps AddOrReduceView.NumState constants to switch case indexes.
 */
public final class NumStateSwitchMap {
    /**
     * Sized to the number of constants, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$ybm100$app$crm$channel$view$widget$AddOrReduceView$NumState = new int[AddOrReduceView.NumState.values().length];

    static {
        $SwitchMap$com$ybm100$app$crm$channel$view$widget$AddOrReduceView$NumState[AddOrReduceView.NumState.LEAST_PURCHASE.ordinal()] = 1;
        $SwitchMap$com$ybm100$app$crm$channel$view$widget$AddOrReduceView$NumState[AddOrReduceView.NumState.MAX_AVAILABLE.ordinal()] = 2;
        $SwitchMap$com$ybm100$app$crm$channel$view$widget$AddOrReduceView$NumState[AddOrReduceView.NumState.MAX_SELECT.ordinal()] = 3;
    }
}
