/*
 * Stores sensitive words as a tree keyed by token and finds which of them occur in a list of
 * tokens. add inserts a word token by token into nested DFANode maps and marks the last node with
 * endFlag plus the word's info and label. remove deletes a path, while match and matchFirst walk
 * from the root and collect info-to-label pairs. Tokens need not be adjacent or in order: at each
 * node every input token is tried as the next step. Child maps are ConcurrentHashMaps and insert
 * uses putIfAbsent.
 */
package com.hihonor.rcmsdk.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import lombok.Data;

/**
 * 扩展DFA算法过滤器
 *
 */
public class SpamDfaFilter {
    /**
     * DFA树排序节点以及判断是否结束
     */
    @Data
    public static class DFANode {
        /**
         * Children, each keyed by one token; public and replaceable through setMap.
         */
        public ConcurrentMap<String, DFANode> map = new ConcurrentHashMap<>();
        /**
         * Marks that a word ends here. A node can be an end and still have children when a longer
         * word shares its prefix.
         */
        public boolean endFlag = false;
        public String info = "";
        public String label = "";

        /**
         * Private, so nodes are created only inside SpamDfaFilter.
         */
        private DFANode() {
        }

        /**
         * 插入到树节点中
         *
         * @param wordChars 字符
         * @param info 敏感词的信息
         * @param label 敏感词的标签
         */
        public final void insert(List<String> wordChars, String info, String label) {
            // A null or empty remainder makes this node the end of the word. Inserting the same
            // word again overwrites info and label.
            if (wordChars == null || wordChars.size() == 0){
                this.endFlag = true;
                this.info = info;
                this.label = label;
                return;
            }

            String existKey = wordChars.get(0);
            DFANode item = map.get(existKey);
            if (item == null) {
                item = new DFANode();
                // If another thread stored a child for this token first, putIfAbsent returns it
                // and that node is used. Both words then end up under the same node.
                DFANode deptConfigItem = map.putIfAbsent(existKey, item);
                if (deptConfigItem != null) {
                    item = deptConfigItem;
                }
            }
            // subList is a view, so each level recurses on the remaining tokens without copying.
            item.insert(wordChars.subList(1, wordChars.size()), info, label);
        }

        /**
         * 打印DFA树
         *
         * @param level 等级
         * @param stringBuilder 字符串构建器
         */
        public final void appendTree(int level, StringBuilder stringBuilder) {
            // Writes each key on its own line, indented four spaces per level, followed by its
            // subtree. Sibling order follows ConcurrentHashMap iteration and is not sorted. For
            // example, words [a,b] and [a,c] give "a", then "    b" and "    c" in either order.
            Set<Map.Entry<String, DFANode>> entries = map.entrySet();
            for (Map.Entry<String, DFANode> entry : entries) {
                for (int i=0; i<level; i++) {
                    stringBuilder.append("    ");
                }
                stringBuilder.append(entry.getKey());
                stringBuilder.append(System.getProperty("line.separator"));
                entry.getValue().appendTree(level + 1, stringBuilder);
            }
        }

        public void setMap(ConcurrentMap<String, DFANode> map) {
            this.map = map;
        }
    }

    private volatile DFANode root = new DFANode();

    /**
     * 匹配所有敏感词和标签
     *
     * @param terms 匹配条件
     * @return Map<敏感词info，标签label>
     */
    public Map<String,String> match(List<String> terms) {
        // The result is keyed by info, so two words with the same info give one entry, holding the
        // label found last.
        DFANode dfaNode = root;
        Map<String,String> matchedTerms = new HashMap<>();
        match(dfaNode, terms,matchedTerms);
        return matchedTerms;
    }

    /**
     * 匹配第一个敏感词和标签
     *
     * @param terms 匹配条件
     * @return Map<敏感词info，标签label>
     */
    public Map<String,String> matchFirst(List<String> terms) {
        DFANode dfaNode = root;
        Map<String,String> matchedTerms = new HashMap<>();
        matchFirst(dfaNode, terms,matchedTerms);
        return matchedTerms;
    }

    /**
     * 匹配所有敏感词和标签
     *
     * @param dfaNode 树节点
     * @param terms 匹配条件
     * @param m Map<敏感词info，标签label>
     */
    private void match(DFANode dfaNode, List<String> terms, Map<String,String> m) {
        // Every input token is tried at every depth. A stored word [a,b] is found in [b,x,a]: the
        // root has no b or x child, a leads to a non-end node, and there b reaches the end. Tokens
        // can be reused, so [a,a] is found in [a]. A path stops at its first end node, so a longer
        // word behind a shorter one is not reached. Work can grow as the token count raised to the
        // tree depth.
        for (String s : terms) {
            DFANode next = dfaNode.map.get(s);
            if (next != null) {
                if (next.endFlag) {
                    m.put(next.info,next.label);
                } else {
                    match(next, terms,m);
                }
            }
        }
    }

    /**
     * 匹配第一个敏感词和标签
     *
     * @param dfaNode 树节点
     * @param terms 匹配条件
     * @param m Map<敏感词info，标签label>
     */
    private void matchFirst(DFANode dfaNode, List<String> terms, Map<String,String> m) {
        // Once any pair is recorded, every pending level returns at once. The word kept is the
        // first end reached depth-first in input order.
        if(m.size() > 0){
            return;
        }
        for (String s : terms) {
            DFANode next = dfaNode.map.get(s);
            if (next == null){
                continue;
            }
            if (next.endFlag) {
                m.put(next.info,next.label);
                return;
            } else {
                matchFirst(next, terms,m);
                if (m.size() > 0) {
                    return;
                }
            }
        }
    }

    /**
     * add term to the tree
     *
     * @param term 敏感词
     */
    public void add(List<String> term, String info, String label) {
        // An empty term marks the root itself as an end, which the match methods never read.
        root.insert(term, info, label);
    }

    /**
     * dump DFA tree
     *
     * @return DFA树
     */
    public String dump() {
        StringBuilder stringBuilder = new StringBuilder();
        root.appendTree(0, stringBuilder);
        return stringBuilder.toString();
    }


    /**
     * terms must not be empty, since get(0) throws otherwise. A single token removes that root
     * child with its whole subtree, so every stored word starting with it goes too.
     */
    public void remove(List<String> terms) {
        String key = terms.get(0);
        DFANode dfaNode = root.map.get(key);
        if (dfaNode == null) {
            return;
        }
        if (terms.size()==1){
            root.map.remove(key);
            return;
        }

        boolean isFirst = true;
        DFANode fatherNode = root;
        boolean isFound = false;

        // Only when the last token's node is an end is it removed from its parent map, taking its
        // subtree with it. Parents left with no children stay in the tree. If a step is missing,
        // or a non-final node has no children, nothing changes. For example, removing [a,b] from
        // a->b(end): at i=1, b is an end, so b leaves a's map and a stays.
        for (int i = 1; i < terms.size(); i++) {
            if(!isFirst){
                key = terms.get(i);
            }
            DFANode next = dfaNode.map.get(terms.get(i));
            if (next == null) {
                return;
            }
            if (next.endFlag && i == (terms.size() - 1)) {
                fatherNode = dfaNode;
                key = terms.get(i);
                isFound = true;
                break;
            }else if(next.map.size() < 1){
                return;
            }else{
                isFirst = false;
                dfaNode = next;
                fatherNode = next;
            }
        }

        if(isFound){
            fatherNode.map.remove(key);
        }
    }
}
