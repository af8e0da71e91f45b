/*
 * Fling with drag whose model is set up from the initial velocity, with the speed as the start
 * value and its sign as the direction. getInterpolateData samples position, velocity and
 * acceleration at a fraction of the total duration.
 */
package unnamed;

// 惯性滑动动画
public final class FlingAnimation extends FlingAnimationBase {

    /**
     * After super, the model's threshold is set directly from getValueThreshold, without the 0.75
     * scaling that the setValueThreshold override below applies.
     */
    public FlingAnimation(float velocityX) {
        super(FlingDefaults.PROPERTY, createConfig(velocityX));
        ((ValueThresholdConfig) getModel()).setValueThreshold(getValueThreshold());
    }

    // 创建惯性滑动模型的配置
    private static ValueThresholdConfig createConfig(float velocityX) {
        // Example: velocityX -300 gives startValue 300 and sign -1.0; the value threshold is
        // always 0.75, and the velocity threshold is 0.75 times the shared multiplier.
        ValueThresholdConfig config = new ValueThresholdConfig();
        // 是否限定
        config.bounded = true;
        // 值阈值
        config.mValueThreshold = Math.abs(0.75F);
        // 速度阈值，值阈值与速度阈值倍数的乘积
        config.mVelocityThreshold = config.mValueThreshold * RootFinderConstants.VELOCITY_THRESHOLD_MULTIPLIER;
        // 初始速度
        config.startValue = Math.abs(velocityX);
        // 初始方向
        config.sign = Math.signum(velocityX);
        // 拖拽因子
        config.drag = -2.1F;
        // 是否限定
        config.bounded = true;

        return config;
    }

    @Override
    public final float getDeltaX() {
        return getModel().getEndPosition();
    }

    public final InterpolateData getInterpolateData(float f) {
        // f scales the total duration before it is divided by 1000; for example, a duration of 400
        // with f 0.5 gives 0.2, and the model is sampled at that point.
        float duration = getDuration() * f / 1000.0F;
        return new InterpolateData(
                duration,
                getModel().getPosition(duration),
                getModel().getVelocity(duration),
                getModel().getAcceleration(duration)
        );
    }

    @Override
    public final FlingAnimationBase setValueThreshold(float f) {
        // Example: f 2 stores 1.5 in the model; returning this allows chained calls.
        getModel().setValueThreshold(f * 0.75F);
        return this;
    }
}
