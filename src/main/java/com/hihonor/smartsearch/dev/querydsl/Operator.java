package com.hihonor.smartsearch.dev.querydsl;

/**
 * How the terms of a match query combine.
 */
public enum Operator {
    And,
    Or
}
