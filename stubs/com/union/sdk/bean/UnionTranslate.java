/*
 * Stand-in for the outside SDK's translation (not to be had here).
 */
package com.union.sdk.bean;

public class UnionTranslate {
    private final String source;
    private final String sourceText;
    private final String target;
    private final String targetText;

    public UnionTranslate(String source, String sourceText, String target, String targetText) {
        this.source = source;
        this.sourceText = sourceText;
        this.target = target;
        this.targetText = targetText;
    }

    public String getSource() {
        return source;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetText() {
        return targetText;
    }
}
