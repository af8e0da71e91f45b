package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessCallback;

/**
 * IntelliAccessCallback 的抽象基类
 */
public abstract class IntelliAccessCallbackBase implements IntelliAccessCallback {
}
