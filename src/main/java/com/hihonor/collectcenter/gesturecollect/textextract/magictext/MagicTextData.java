/*
 * Bundles the OCR result for one image with the entities found in it, as an OcrData and an
 * EntityData held side by side. OcrData keeps the recognized Text, the original bitmap size and
 * three angles: the bitmap rotation stored as a code from 0 to 4, the real angle, and an expected
 * angle derived from both. Rotation codes are set through saveBitmapDbAngle or
 * setOrigRotationAngle and checked against degrees with matchOcrBitmapAngle. setRealAngle must
 * come before calculateAndSetExpectAngle, which reads it. EntityData keeps a support-type string,
 * a validity flag and the entity list.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import com.hihonor.aipluginengine.vision.visionkit.text.Text;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class MagicTextData implements Serializable {
    public static class OcrData {
        public static final int OCR_REAL_ANGLE_0 = 0;
        public static final int OCR_REAL_ANGLE_90 = 90;
        public static final int OCR_REAL_ANGLE_180 = 180;
        public static final int OCR_REAL_ANGLE_270 = 270;
        public static final int BITMAP_ANGLE_0 = 0;
        public static final int BITMAP_ANGLE_90 = 90;
        public static final int BITMAP_ANGLE_180 = 180;
        public static final int BITMAP_ANGLE_270 = 270;

        /**
         * Codes 1 to 4 stand for bitmap rotations of 0, 90, 180 and 270 degrees in
         * origRotationAngle. 0 is the unset value, which a new OcrData already has.
         */
        public static final int BITMAP_DB_ANGLE_0 = 1;
        public static final int BITMAP_DB_ANGLE_90 = 2;
        public static final int BITMAP_DB_ANGLE_180 = 3;
        public static final int BITMAP_DB_ANGLE_270 = 4;
        public static final int BITMAP_DB_ANGLE_INVALID = 0;

        private Text text;
        private int origBitmapWidth;
        private int origBitmapHeight;
        private int origRotationAngle;
        private int realAngle;
        private int expectAngle;

        public OcrData() {
        }

        public OcrData(Text text, int width, int height) {
            this.text = text;
            origBitmapWidth = width;
            origBitmapHeight = height;
        }

        /**
         * calculateAndSetExpectAngle
         *
         * @param bitmapAngle angle
         * @return int
         */
        public int calculateAndSetExpectAngle(int bitmapAngle) {
            // Adding 360 before the modulo keeps the result in 0 to 359 for realAngle 0 to 360 and
            // bitmapAngle 0 to 359. For example, realAngle 90 gives 270 with bitmapAngle 0, and
            // 450 % 360 = 90 with bitmapAngle 180.
            int angle = 360 - realAngle + bitmapAngle;
            expectAngle = angle % 360;
            return expectAngle;
        }

        public int getExpectAngle() {
            return expectAngle;
        }

        public int getOrigBitmapHeight() {
            return origBitmapHeight;
        }

        public int getOrigBitmapWidth() {
            return origBitmapWidth;
        }

        public int getOrigRotationAngle() {
            return origRotationAngle;
        }

        public int getRealAngle() {
            return realAngle;
        }

        public Text getText() {
            return text;
        }

        /**
         * matchOcrBitmapAngle
         *
         * @param angle angle
         * @return boolean
         */
        public boolean matchOcrBitmapAngle(int angle) {
            // Inverse of saveBitmapDbAngle: true only when the stored code matches the degree
            // value. After saveBitmapDbAngle(90) it is true for 90 and false for 0. An angle other
            // than the four listed gives false, and code 0 never matches.
            if (angle == BITMAP_ANGLE_0) {
                return origRotationAngle == BITMAP_DB_ANGLE_0;
            }

            if (angle == BITMAP_ANGLE_90) {
                return origRotationAngle == BITMAP_DB_ANGLE_90;
            }

            if (angle == BITMAP_ANGLE_180) {
                return origRotationAngle == BITMAP_DB_ANGLE_180;
            }

            if (angle == BITMAP_ANGLE_270) {
                return origRotationAngle == BITMAP_DB_ANGLE_270;
            }

            return false;
        }

        public void saveBitmapDbAngle(int bitmapAngle) {
            // An angle other than 0, 90, 180 or 270 matches no branch and leaves the earlier code
            // in place.
            if (bitmapAngle == BITMAP_ANGLE_0) {
                origRotationAngle = BITMAP_DB_ANGLE_0;
            }

            if (bitmapAngle == BITMAP_ANGLE_90) {
                origRotationAngle = BITMAP_DB_ANGLE_90;
            }

            if (bitmapAngle == BITMAP_ANGLE_180) {
                origRotationAngle = BITMAP_DB_ANGLE_180;
            }

            if (bitmapAngle == BITMAP_ANGLE_270) {
                origRotationAngle = BITMAP_DB_ANGLE_270;
            }
        }

        public void setOrigBitmapHeight(int origBitmapHeight) {
            this.origBitmapHeight = origBitmapHeight;
        }

        public void setOrigBitmapWidth(int origBitmapWidth) {
            this.origBitmapWidth = origBitmapWidth;
        }

        public void setOrigRotationAngle(int origRotationAngle) {
            this.origRotationAngle = origRotationAngle;
        }

        public void setRealAngle(int realAngle) {
            this.realAngle = realAngle;
        }

        public void setText(Text text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // Leaves out the recognized text and prints only sizes and angles.
            return "OcrData{" + "origBitmapWidth=" + origBitmapWidth + ", origBitmapHeight=" + origBitmapHeight
                + ", origRotationAngle=" + origRotationAngle + ", realAngle=" + realAngle + ", expectAngle="
                + expectAngle + '}';
        }
    }

    public static class EntityData {
        private String supportTypes;
        private boolean isValid;
        private CopyOnWriteArrayList<EntityInfo> entities;

        public EntityData() {
        }

        public EntityData(String types, boolean valid, CopyOnWriteArrayList<EntityInfo> entities) {
            supportTypes = types;
            isValid = valid;
            this.entities = entities;
        }

        /**
         * Returns the stored list itself, so changes made through it reach this object.
         */
        public CopyOnWriteArrayList<EntityInfo> getEntities() {
            return entities;
        }

        public String getSupportTypes() {
            return supportTypes;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setEntities(CopyOnWriteArrayList<EntityInfo> entities) {
            this.entities = entities;
        }

        public void setSupportTypes(String supportTypes) {
            this.supportTypes = supportTypes;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }
    }

    private static final int CIRCLE_ANGLE_360 = 360;

    private static final long serialVersionUID = -4170933697398141399L;
    private OcrData ocrData;
    private EntityData entityData;

    public MagicTextData() {
    }

    public MagicTextData(EntityData entityData, OcrData ocrData) {
        this.entityData = entityData;
        this.ocrData = ocrData;
    }

    public EntityData getEntityData() {
        return entityData;
    }

    public OcrData getOcrData() {
        return ocrData;
    }

    public void setEntityData(EntityData entityData) {
        this.entityData = entityData;
    }

    public void setOcrData(OcrData ocrData) {
        this.ocrData = ocrData;
    }
}
