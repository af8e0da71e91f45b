package unnamed;

/// 淡入淡出包络
public final class FadeEnvelope {

    /// 启动时间——时间轴
    public long startTime; // 早于该时间时振幅为零
    /// 期望持续时长
    public int attackDuration; // attack 持续时长
    /// 姿态结束时间
    public long attackEnd;
    /// 衰减时间
    public int decayDuration;
    /// 开始幅度
    public float startLevel;
    /// 结束幅度
    public float endLevel;
    /// 开始释放时间
    public long releaseTime; // relaxation 起始时间，小于 0 表示未开始
    /// 释放幅度
    public float releaseLevel; // relaxation 初始值
    /// 期望的松弛时间，释放时长
    public int releaseDuration; // relaxation 持续

    /// 获取指定时间的振幅

    public float amplitudeAt(long time) {
        // Zero before startTime, even if release has begun.
        if (time < startTime) return 0;
        // A negative releaseTime means no release yet; once reached, release overrides attack.
        if (releaseTime >= 0 && time >= releaseTime) {
            float t = (float) (time - releaseTime) / releaseDuration;
            return PointMathUtils.clamp(t, 0, 1) * releaseLevel + (1 - releaseLevel);
        }
        // Attack rises linearly and stops at 0.5, e.g. attackDuration 200 and 100 in gives 0.25.
        float t = (float) (time - startTime) / attackDuration;
        return PointMathUtils.clamp(t, 0, 1) * 0.5f;
    }
}
