/*
 * Lookup table, indexed by LoadExceptionLayout.LoadState ordinal, that numbers six states from 1
 * (SERVER_ERROR) to 6 (SUCCESS) for use in a switch.
 */
package app.widgets.load;

import com.ly.tmcservices.widgets.LoadExceptionLayout;

public final class LoadStateSwitchMap {
    /**
     * The array is sized from LoadState.values(), so every ordinal is a valid index, and any state
     * left unassigned reads as 0.
     */
    public static final int[] $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState = new int[LoadExceptionLayout.LoadState.values().length];

    static {
        $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState[LoadExceptionLayout.LoadState.SERVER_ERROR.ordinal()] = 1;
        $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState[LoadExceptionLayout.LoadState.NET_ERROR.ordinal()] = 2;
        $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState[LoadExceptionLayout.LoadState.NO_DATA.ordinal()] = 3;
        $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState[LoadExceptionLayout.LoadState.NO_DATA_MESSAGE.ordinal()] = 4;
        $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState[LoadExceptionLayout.LoadState.NO_DATA_TRIP.ordinal()] = 5;
        $SwitchMap$com$ly$tmcservices$widgets$LoadExceptionLayout$LoadState[LoadExceptionLayout.LoadState.SUCCESS.ordinal()] = 6;
    }
}
