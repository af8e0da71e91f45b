// Written for the on-device search SDK's LongFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

public class LongFieldForm {
}
