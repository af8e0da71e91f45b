/*
 * Builds, once at class load, a lookup from KeyPosition styleable attribute indices to small
 * integer codes 1 through 12, one code per attribute.
 */
package unnamed;

import android.util.SparseIntArray;
import androidx.constraintlayout.widget.R;

public abstract class KeyPositionAttributes {
    public static final SparseIntArray keyPositionAttrMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        keyPositionAttrMap = sparseIntArray;
        // Keys are styleable indices, not the codes, so entries need not follow code order;
        // SparseIntArray.append also accepts keys that are not increasing, at the cost of a slower
        // insert.
        sparseIntArray.append(R.styleable.KeyPosition_motionTarget, 1);
        keyPositionAttrMap.append(R.styleable.KeyPosition_framePosition, 2);
        keyPositionAttrMap.append(R.styleable.KeyPosition_transitionEasing, 3);
        keyPositionAttrMap.append(R.styleable.KeyPosition_curveFit, 4);
        keyPositionAttrMap.append(R.styleable.KeyPosition_drawPath, 5);
        keyPositionAttrMap.append(R.styleable.KeyPosition_percentX, 6);
        keyPositionAttrMap.append(R.styleable.KeyPosition_percentY, 7);
        keyPositionAttrMap.append(R.styleable.KeyPosition_keyPositionType, 9);
        keyPositionAttrMap.append(R.styleable.KeyPosition_sizePercent, 8);
        keyPositionAttrMap.append(R.styleable.KeyPosition_percentWidth, 11);
        keyPositionAttrMap.append(R.styleable.KeyPosition_percentHeight, 12);
        keyPositionAttrMap.append(R.styleable.KeyPosition_pathMotionArc, 10);
    }
}
