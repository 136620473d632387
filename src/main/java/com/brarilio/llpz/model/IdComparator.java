package com.brarilio.llpz.model;

import java.util.Comparator;

/**
 * Orders TaskBean objects by id, highest first. Any other argument type throws ClassCastException.
 */
public final class IdComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2)
    {

        TaskBean first = (TaskBean) o1;
        TaskBean second = (TaskBean) o2;

        // The arguments are reversed to make the order descending. For ids 3 and 7 this gives
        // Integer.compare(7, 3) = 1, so 7 sorts first.
        return Integer.compare(second.getId(), first.getId());

    }
}
