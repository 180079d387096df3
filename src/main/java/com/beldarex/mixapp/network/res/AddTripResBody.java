/*
 * Holds a list of order item strings, which starts empty rather than null.
 */
package com.beldarex.mixapp.network.res;

import java.util.ArrayList;
import java.util.List;

public class AddTripResBody {
    public List<String> orderItems = new ArrayList<>();
}
