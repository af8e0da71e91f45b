package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 唯一标识一份缓存数据的键，实现类须重写 equals() 和 hashCode()。
 */
public interface CacheKey extends com.bumptech.glide.load.Key {
  /**
   * Shared UTF-8 charset, so implementers encode the string parts of a key the same way.
   */
  Charset CHARSET = Charset.forName("UTF-8");  // 指定使用的字符集为 UTF-8


  /**
   * 比较另一个对象是否与当前实例相等。
   *
   * @param o 要比较的对象
   * @return 如果两个对象相等则返回 `true`，否则返回 `false`
   */
  @Override
  boolean equals(Object o);

  /**
   * 计算当前对象的哈希码值。
   *
   * @return 当前对象的哈希码
   */
  @Override
  int hashCode();

  /**
   * 在给定的 `MessageDigest` 中更新当前对象的磁盘缓存标识符。
   *
   * @param messageDigest 用于更新缓存标识符的 `MessageDigest` 对象
   */
  void updateDiskCacheKey(MessageDigest messageDigest);

}
