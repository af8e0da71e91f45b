package unnamed;

import java.security.spec.KeySpec;

//KeySpec的实例是包含密钥的不透明的编码格式的密钥。密钥规范用于部分或全部指定EncodedKeySpec和KeyFactory类提供向不透明密钥对象之间的转换，和反之亦然。
public abstract class AbstractKeySpec2 implements KeySpec {

}
