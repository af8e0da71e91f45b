/*
 * Pairs a category name with a count and defines equality over both.
 */
package com.hihonor.collectcenter.db.entity;

import android.text.TextUtils;

import java.util.Objects;

/**
 * category与count属性构成
 */
public class TicketCategoryInfo {
    public String categoryName;
    public int count;

    /**
     * A different instance whose categoryName is null or empty never equals this one, even when
     * both names are empty and the counts match, although hashCode gives them the same hash;
     * otherwise both names and counts must match.
     */
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (!(obj instanceof TicketCategoryInfo)) {
            return false;
        }

        if (obj == this) {
            return true;
        }
        TicketCategoryInfo ticketCategoryInfo = (TicketCategoryInfo) obj;
        if (TextUtils.isEmpty(ticketCategoryInfo.categoryName)) {
            return false;
        }
        if (ticketCategoryInfo.categoryName.equals(this.categoryName) && ticketCategoryInfo.count == this.count) {
            isEqual = true;
        }
        return isEqual;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.categoryName, Integer.valueOf(this.count)});
    }
}
