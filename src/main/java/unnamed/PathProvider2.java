package unnamed;

import android.graphics.Path;

// 路径提供者
// 抽象路径提供者
public abstract class PathProvider2 {

    // 创建路径
    public abstract Path createPath(float f, float f2, float f3, float f4);
}
