// Written for the on-device search SDK's FieldSort (its package had no first-commit file).
package com.hihonor.smartsearch.dev.querydsl.sort;

public class FieldSort {

    public static class Builder {
    }
}
