/*
 * Models a parsed time-entity result as plain mutable objects. At the top are a status code and
 * message plus a Data wrapper, which holds a list of TimeItem entries. Each item carries flags,
 * text positions, a NormalTime with only a start point, and a SuggestTime with start and end
 * points. Every method only reads or writes its own field, so nothing is validated, copied or
 * ordered. Unset numbers stay 0, flags false and references null. The two StartEnd classes have
 * identical fields but are separate nested types, so an instance of one cannot be assigned where
 * the other is expected.
 */
package com.hihonor.collectcenter.magicservice.bean;

import java.util.List;

/**
 * 时间结果解析
 *
 */

public class TimeBean {
    /**
     * Plain int with no range check; it reads 0 both when never set and when set to 0, so callers
     * cannot tell those apart.
     */
    private int code;
    /**
     * Stays null until setData is called, so getData can return null and callers must check before
     * reaching the time list.
     */
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data{


        /**
         * The list is stored and returned as the same reference, with no copy; it is null if never
         * set, and changes made through getTime show up here.
         */
        private List<TimeItem> time;

        public List<TimeItem> getTime() {
            return time;
        }

        public void setTime(List<TimeItem> time) {
            this.time = time;
        }


        /**
         * One time entry within the result; all its fields are independent and nothing enforces
         * that they agree with each other.
         */
        public static class TimeItem{
            /**
             * The int fields charOffset and sequence have no bounds check; an absent value reads
             * as 0, the same as a real zero.
             */
            private int charOffset;
            /**
             * The boolean fields carry an "is" prefix, but their accessors follow JavaBean boolean
             * naming (isFestival / setFestival), so the accessor-based property name is "festival"
             * while the field name is "isFestival".
             */
            private boolean isFestival;
            private boolean isFuzzyEntity;
            private boolean isLunarTime;
            private boolean isSolarTerm;
            /**
             * Holds only a start point; a range with an end is available only through suggestTime.
             */
            private NormalTime normalTime;
            private String normalValue;
            private String oriText;
            private String origin;
            private int sequence;
            private SuggestTime suggestTime;
            private String type;

            public int getCharOffset() {
                return charOffset;
            }

            public NormalTime getNormalTime() {
                return normalTime;
            }

            public String getNormalValue() {
                return normalValue;
            }

            public String getOriText() {
                return oriText;
            }

            public String getOrigin() {
                return origin;
            }

            public int getSequence() {
                return sequence;
            }

            public SuggestTime getSuggestTime() {
                return suggestTime;
            }

            public String getType() {
                return type;
            }

            public boolean isFestival() {
                return isFestival;
            }

            public boolean isFuzzyEntity() {
                return isFuzzyEntity;
            }

            public boolean isLunarTime() {
                return isLunarTime;
            }

            public boolean isSolarTerm() {
                return isSolarTerm;
            }

            public void setCharOffset(int charOffset) {
                this.charOffset = charOffset;
            }

            /**
             * The parameter is named "festival" but it is written to the isFestival field; the
             * other boolean setters follow the same pattern.
             */
            public void setFestival(boolean festival) {
                isFestival = festival;
            }

            public void setFuzzyEntity(boolean fuzzyEntity) {
                isFuzzyEntity = fuzzyEntity;
            }

            public void setLunarTime(boolean lunarTime) {
                isLunarTime = lunarTime;
            }

            public void setNormalTime(NormalTime normalTime) {
                this.normalTime = normalTime;
            }

            public void setNormalValue(String normalValue) {
                this.normalValue = normalValue;
            }

            public void setOriText(String oriText) {
                this.oriText = oriText;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setSolarTerm(boolean solarTerm) {
                isSolarTerm = solarTerm;
            }

            public void setSuggestTime(SuggestTime suggestTime) {
                this.suggestTime = suggestTime;
            }

            public void setType(String type) {
                this.type = type;
            }



            /**
             * Carries a single start point and no end, unlike SuggestTime.
             */
            public static class NormalTime{
                private StartEnd start;

                public StartEnd getStart() {
                    return start;
                }

                public void setStart(StartEnd start) {
                    this.start = start;
                }

                /**
                 * Nested in NormalTime and not shared with SuggestTime.StartEnd, although the
                 * fields match one for one.
                 */
                public static class StartEnd{
                    private String section;
                    private String standardTime;
                    /**
                     * Kept as a long so values beyond the int range fit; it is 0 when unset.
                     */
                    private long timestamp;

                    public String getSection() {
                        return section;
                    }

                    public String getStandardTime() {
                        return standardTime;
                    }

                    public long getTimestamp() {
                        return timestamp;
                    }

                    public void setSection(String section) {
                        this.section = section;
                    }
                    public void setStandardTime(String standardTime) {
                        this.standardTime = standardTime;
                    }

                    public void setTimestamp(long timestamp) {
                        this.timestamp = timestamp;
                    }
                }
            }

            /**
             * Holds both endpoints, but nothing checks that end comes after start or that either
             * one is non-null.
             */
            public static class SuggestTime{
                private StartEnd end;
                private StartEnd start;

                public StartEnd getEnd() {
                    return end;
                }

                public StartEnd getStart() {
                    return start;
                }

                public void setEnd(StartEnd end) {
                    this.end = end;
                }

                public void setStart(StartEnd start) {
                    this.start = start;
                }

                /**
                 * A separate type from NormalTime.StartEnd, so converting between the two needs a
                 * field-by-field copy.
                 */
                public static class StartEnd{
                    private String section;
                    private String standardTime;
                    private long timestamp;

                    public String getSection() {
                        return section;
                    }

                    public String getStandardTime() {
                        return standardTime;
                    }

                    public long getTimestamp() {
                        return timestamp;
                    }

                    public void setSection(String section) {
                        this.section = section;
                    }

                    public void setStandardTime(String standardTime) {
                        this.standardTime = standardTime;
                    }

                    public void setTimestamp(long timestamp) {
                        this.timestamp = timestamp;
                    }
                }
            }
        }
    }
}
