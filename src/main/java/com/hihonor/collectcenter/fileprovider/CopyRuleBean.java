package com.hihonor.collectcenter.fileprovider;

import java.util.List;

/**
 * Copy request to the file manager's service, sent as JSON: one rule item per file, from src to
 * dest, on behalf of pkgName (null for the app itself).
 */
public class CopyRuleBean {
    private List<RuleItem> rule;

    public void setRule(List<RuleItem> rule) {
        this.rule = rule;
    }

    /**
     * One file to copy.
     */
    public static class RuleItem {
        private String src;
        private String dest;
        private String pkgName;

        public void setSrc(String src) {
            this.src = src;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }
}
