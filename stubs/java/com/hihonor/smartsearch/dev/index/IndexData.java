// Written for the on-device search SDK's IndexData (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

public class IndexData {

    public static class DSerializer {
    }
}
