// Written for the on-device search SDK's SortOptions (its package had no first-commit file).
package com.hihonor.smartsearch.dev.querydsl.sort;

public class SortOptions {

    public static class Builder {
    }
}
