// Written for the on-device search SDK's GsonEx (its package had no first-commit file).
package com.hihonor.smartsearch.dev.util.json;

public class GsonEx {
}
