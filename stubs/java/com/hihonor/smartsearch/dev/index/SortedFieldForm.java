// Written for the on-device search SDK's SortedFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

public class SortedFieldForm {
}
