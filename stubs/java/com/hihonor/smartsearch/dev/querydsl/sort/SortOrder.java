// Written for the on-device search SDK's SortOrder (its package had no first-commit file).
package com.hihonor.smartsearch.dev.querydsl.sort;

public enum SortOrder {
    DESC
}
