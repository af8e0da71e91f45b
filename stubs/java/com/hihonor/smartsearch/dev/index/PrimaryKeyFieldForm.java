// Written for the on-device search SDK's PrimaryKeyFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

public class PrimaryKeyFieldForm {
}
