/*
 * Builds the single DEFAULT set of CAM16 viewing conditions once, in a static block, from the
 * white point, background Y and XYZ-to-RGB matrix in ConfigStore. The white point is projected
 * into RGB, then a degree of adaptation and the factor fl are derived from the luminance. The
 * white's compressed responses give the achromatic response aw. Every result goes into final
 * fields, and the constructor stores the rgbD array reference it is given.
 */
package unnamed;

/**
 * CAM16 color space viewing conditions.
 */
public final class CamViewingConditions {
    /**
     * Standard CAM16 viewing conditions.
     */
    public static final CamViewingConditions DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float nbb;
    public final float ncb;
    public final float surround;
    public final float discounting;
    public final float[] rgbFactors;
    public final float fl;
    public final float flRoot;
    public final float zFactor;

    static {
        float[] whitePoint = ConfigStore.WHITE_POINT;
        float luminance = (float) (ConfigStore.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = ConfigStore.XYZ_TO_RGB;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        // rW, gW and bW are the white point's RGB responses, each one a matrix row dotted with the
        // white's XYZ.
        float rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        // surround factor is fixed at 1.0
        float c = 1.0F >= 0.9 ? 0.69F : 0.655F;
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        // Clamps the degree of adaptation to 0..1 before it weights rgbD.
        if (degree > 1.0) {
            degree = 1.0F;
        } else if (degree < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100 divided by the white's channel with 1, weighted by degree: at
        // degree 1 the red factor is 100 / rW, and at degree 0 every factor is 1.
        float[] rgbD = {
                100.0F / rW * degree + 1.0F - degree,
                100.0F / gW * degree + 1.0F - degree,
                100.0F / bW * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * luminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        // n is background Y relative to white Y; it drives z and nbb and is passed as the first
        // constructor argument.
        float n = ConfigStore.backgroundY() / whitePoint[1];
        double nDouble = n;
        float z = (float) Math.sqrt(nDouble) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nDouble, 0.2);
        float[] rgbAFactors = {
                (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42),
                (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)};
        float redFactor = rgbAFactors[0];
        float greenFactor = rgbAFactors[1];
        float blueFactor = rgbAFactors[2];
        float[] rgbA = {
                redFactor * 400.0F / (redFactor + 27.13F),
                greenFactor * 400.0F / (greenFactor + 27.13F),
                400.0F * blueFactor / (blueFactor + 27.13F)};
        float aw = (rgbA[2] * 0.05F + (rgbA[0] * 2.0F + rgbA[1])) * nbb;
        // nbb is passed for both nbb and ncb, and flRoot is fl raised to 0.25.
        DEFAULT = new CamViewingConditions(n, aw, nbb, nbb, c, 1.0F, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public CamViewingConditions(float adaptingLuminance_, float achromaticResponse_,  float nbb_, float ncb_,
                                        float surround_, float discounting_, float[] rgbFactors_, float fl_, float flRoot_,
                                        float zFactor_) {
        this.adaptingLuminance= adaptingLuminance_;
        this.achromaticResponse=achromaticResponse_;
        this.nbb=nbb_;
        this.ncb=ncb_;
        this.surround = surround_;
        this.discounting = discounting_;
        this.rgbFactors = rgbFactors_;
        this.fl = fl_;
        this.flRoot =flRoot_;
        this.zFactor = zFactor_;
    }
}
