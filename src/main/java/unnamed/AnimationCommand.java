package unnamed;

/** Commands to initial or control the animation. */
public enum AnimationCommand {
  /**
   * Each constant names one kind of command sent to an animation.
   */
  SET_ANIMATION, // 设置动画
  SET_PROGRESS, // 设置动画进度
  SET_REPEAT_MODE, // 设置循环模式
  SET_REPEAT_COUNT, // 设置循环次数
  SET_IMAGE_ASSETS, // 设置图片资源
  PLAY_OPTION
  // 设置播放设置
}
