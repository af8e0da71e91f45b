/*
 * Animates between two matrices by combining their nine values entry by entry at the current
 * fraction, and writes the result into one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {

    /**
     * 临时数组，用来临时存储矩阵的数值。
     */
    public final float[] startValues;

    public final float[] endValues;
    public final Matrix resultMatrix;
    public final com.google.android.material.floatingactionbutton.a fab;

    public MatrixEvaluator(com.google.android.material.floatingactionbutton.a fab) {
        this.fab = fab;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.resultMatrix = new Matrix();
    }

    /**
     * 根据输入的动画进度，计算并返回一个过渡状态的 Matrix.
     *
     * @param fraction   动画进度
     * @param startValue 开始状态的矩阵
     * @param endValue   结束状态的矩阵
     * @return 过渡状态的矩阵
     */
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix matrix1 = (Matrix) startValue;
        Matrix matrix2 = (Matrix) endValue;

        fab.p = fraction;

        matrix1.getValues(startValues);
        matrix2.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            // Each of the nine entries is replaced by mapValue of the end value, the start value
            // (passed twice) and the fraction, with endValues reused as the output array.
            endValues[i] = MiscUtils.mapValue(endValues[i], startValues[i], fraction, startValues[i]);
        }

        // The same Matrix instance is returned on every call, so a caller that keeps a result must
        // copy it before the next evaluate.
        resultMatrix.setValues(endValues);
        return resultMatrix;
    }
}
