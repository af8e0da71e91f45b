/*
 * Holds one recognized word: its text and its corner points, with four points or more counting as
 * a usable word.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class WordInfo {
    private String word;
    private List<Point> points;

    public WordInfo(List<Point> points, String word) {
        this.points = points;
        this.word = word;
    }

    /**
     * A null word, or one with fewer than four corner points, counts as empty.
     */
    public static boolean isEmpty(WordInfo wordInfo) {
        if (wordInfo == null) {
            return true;
        } else {
            int num = wordInfo.points.size();
            return num < 4;
        }
    }

    @Override
    public WordInfo clone() {
        List<Point> newPoints = new ArrayList<>();
        for (Point point : this.points) {
            if (point != null) {
                newPoints.add(new Point(point));
            }
        }

        return new WordInfo(newPoints, this.word);
    }

    public List<Point> getPoints() {
        return this.points;
    }

    public String getWord() {
        return this.word;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
