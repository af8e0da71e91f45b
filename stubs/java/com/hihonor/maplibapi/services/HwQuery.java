// Stand-in for the map library API's HwQuery (outside code, no registry serves it): a keyword and a category to search.
package com.hihonor.maplibapi.services;

public class HwQuery {
    final String keyword;
    final String category;

    public HwQuery(String keyword, String category) {
        this.keyword = keyword;
        this.category = category;
    }
}
