package com.beltevex.roleplayquiz.interfaces;

import com.beltevex.roleplayquiz.model.RpOptionDataModel;

import java.util.Comparator;

/**
 * Creates Comparator for comparing options multiplier and prepare options data
 * for listing according to options multiplier
 */
public class CustomOptionComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator passes any objects here, so anything that is not an RpOptionDataModel
        // throws ClassCastException.
        return compare((RpOptionDataModel) o1, (RpOptionDataModel) o2);
    }

    public int compare(RpOptionDataModel o1, RpOptionDataModel o2) {
        // The arguments are swapped so that sorting puts the highest multiplier first.
        return Float.compare(o2.getOptionMultiplier(), o1.getOptionMultiplier());
    }
}
