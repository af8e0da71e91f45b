// Written for the on-device search SDK's IndexForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

public class IndexForm {

    public static class CaseInsensitive {
    }

    public static class FetchConfig {
    }

    public static class FormQueryBuilder {
    }

    public static class Homonym {
    }

    public static class IndexSupport {
    }

    public static class Phonetic {
    }

    public static class PhoneticFirstLetter {
    }

    public static class Pretreatment {
    }

    public static class Search {
    }

    public static class Sort {
    }

    public static class Store {
    }

    public static class Synonym {
    }
}
