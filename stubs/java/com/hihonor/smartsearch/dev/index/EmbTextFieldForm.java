// Written for the on-device search SDK's EmbTextFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

public class EmbTextFieldForm {
}
